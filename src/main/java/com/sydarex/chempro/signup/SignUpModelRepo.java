/*
 * A singleton holder whose one SignUpModel, created empty, is shared and changed in place by every
 * page that injects it.
 */
package com.sydarex.chempro.signup;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignUpModelRepo {

    private SignUpModel signUpModel;

    @Inject
    public SignUpModelRepo() {
        this.signUpModel = new SignUpModel();
    }

    public SignUpModel getSignUpModel() {
        return signUpModel;
    }
}
