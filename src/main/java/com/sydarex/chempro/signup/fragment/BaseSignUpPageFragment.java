/*
 * The base for the sign-up pages. Each subclass supplies a layout, copies its input into the
 * shared SignUpModel through bindDataToModel, and refills its views from that model through
 * bindModelToViews. proceedToNextPage saves first and then asks the host SignUpActivity to
 * advance. The keyboard helpers need the host activity, and the no-argument hideKeyboard also
 * needs the page's view to exist.
 */
package com.sydarex.chempro.signup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.sydarex.chempro.activities.SignUpActivity;
import com.sydarex.chempro.signup.SignUpModel;
import com.sydarex.chempro.signup.SignUpModelRepo;

import javax.inject.Inject;

import roboguice.fragment.RoboFragment;

public abstract class BaseSignUpPageFragment extends RoboFragment {

    @Inject
    protected SignUpModelRepo signUpModelRepo;

    protected abstract int getLayoutResId();

    protected abstract void bindDataToModel();

    public abstract void bindModelToViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater
                .from(getContext())
                .inflate(getLayoutResId(), container, false);
    }

    protected void proceedToNextPage() {
        // Saving comes before navigation so the next page reads a model that already holds this
        // page's input.
        bindDataToModel();

        navigateToNextPage();
    }

    private void navigateToNextPage() {
        ((SignUpActivity)getActivity()).goToNextPage();
    }

    public SignUpModel getSignUpModel() {
        return signUpModelRepo.getSignUpModel();
    }

    protected void hideKeyboard() {
        hideKeyboard(getView());
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
