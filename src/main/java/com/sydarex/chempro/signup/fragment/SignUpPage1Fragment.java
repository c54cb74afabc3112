package com.sydarex.chempro.signup.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Strings;
import com.sydarex.chempro.R;

import roboguice.inject.InjectView;

/**
 * First sign-up page, asking for the email address. The Next action moves on once an address is
 * entered.
 */
public class SignUpPage1Fragment extends BaseSignUpPageFragment {

    @InjectView(R.id.email_input)
    EditText emailInput;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_up_page_1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initEmailInput();
    }

    @Override
    protected void bindDataToModel() {
        getSignUpModel().setEmailAddress(emailInput.getText().toString());
    }

    @Override
    public void bindModelToViews() {
        // A null address leaves the field empty.
        emailInput.setText(getSignUpModel().getEmailAddress());
    }

    private void initEmailInput() {
        emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Empty input keeps the user on this page, like the checks on pages 2 and 3.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!Strings.isNullOrEmpty(emailInput.getText().toString())) {
                        SignUpPage1Fragment.this.proceedToNextPage();
                    } else {
                        Toast.makeText(emailInput.getContext(), "Please enter your email address", Toast.LENGTH_SHORT).show();
                    }

                    handled = true;
                }

                return handled;
            }
        });
    }
}
