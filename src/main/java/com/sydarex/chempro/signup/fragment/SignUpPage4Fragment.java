/*
 * Final sign-up page: it has no fields to bind and only a button that moves on; when it is shown
 * it hides the keyboard that earlier pages may have left open.
 */
package com.sydarex.chempro.signup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sydarex.chempro.R;

import roboguice.inject.InjectView;

public class SignUpPage4Fragment extends BaseSignUpPageFragment {

    @InjectView(R.id.get_started_button)
    Button getStartedButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_up_page_4;
    }

    @Override
    protected void bindDataToModel() {
        // no model
    }

    @Override
    public void bindModelToViews() {
        // no model
        hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page has no input, so there is nothing to check before moving on.
                proceedToNextPage();
            }
        });
    }

}
