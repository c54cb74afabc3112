/*
 * Declares a Retrofit POST to add_app_user that sends the given model as the request body and
 * emits an untyped result.
 */
package com.sydarex.chempro.retrofit;

import com.sydarex.chempro.signup.SignUpModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SignUpService {

    @POST("add_app_user")
    Observable<Object> submitNewUser(@Body SignUpModel signUpModel);

}
