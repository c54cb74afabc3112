/*
 * Saves a finished sign-up on the device and posts it to a sign-up web service, sending an
 * Authorization header with each request. submitSignUpModel sets the signed-up flag, stores the
 * model as JSON in CPPreferences, then posts it. The stored JSON is removed only when the post
 * completes. A post that fails therefore leaves the JSON in place, and the constructor posts it
 * again the next time this singleton is built.
 */
package com.sydarex.chempro.signup;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sydarex.chempro.retrofit.BasicTransformer;
import com.sydarex.chempro.retrofit.SignUpService;
import com.sydarex.chempro.util.CPPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;

@Singleton
public class SignUpManager {

    private static final Gson GSON =  new Gson();

    private static final String HEADER_AUTHORIZATION = "YOUR_AUTHORIZATION_TOKEN";
    private static final String BASE_SIGN_UP_URL = "https://signup.example/";

    private static final String KEY_HAS_USER_SIGNED_UP = "has_user_signed_up";
    private static final String KEY_SIGN_UP_MODEL = "sign_up_model";

    private final CPPreferences cpPreferences;
    private final SignUpService signUpService;

    @Inject
    public SignUpManager(CPPreferences cpPreferences) {
        this.cpPreferences = cpPreferences;

        // The service has to exist before the next step, because postSignUpModelIfNecessary posts
        // through signUpService and would otherwise find it null.
        this.signUpService = createSignUpService();

        postSignUpModelIfNecessary();
    }

    private SignUpService createSignUpService() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // header() replaces any Authorization value already on the request, so every call made
        // through this client carries exactly this one.
        OkHttpClient httpClient = clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request request = original.newBuilder()
                        .header("Authorization", HEADER_AUTHORIZATION)
                        .build();

                return chain.proceed(request);
            }
        }).build();

        // The system property chempro.signup.url, when set, overrides the default base URL. The
        // relative path add_app_user is resolved against this base, and the Gson converter turns
        // the SignUpModel body into JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("chempro.signup.url", BASE_SIGN_UP_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit.create(SignUpService.class);
    }

    public boolean hasUserSignedUp() {
        return cpPreferences.getBoolean(KEY_HAS_USER_SIGNED_UP, false);
    }

    public void submitSignUpModel(SignUpModel signUpModel) {
        // The flag is set before the network call, so hasUserSignedUp returns true even if the
        // post later fails.
        cpPreferences.putBoolean(KEY_HAS_USER_SIGNED_UP, true);

        String jsonString = GSON.toJson(signUpModel);
        cpPreferences.putString(KEY_SIGN_UP_MODEL, jsonString);

        postSignUpModel(signUpModel);
    }

    private void postSignUpModelIfNecessary() {
        if (cpPreferences.contains(KEY_SIGN_UP_MODEL)) {
            // The contains check above ensures that a stored value exists, so the null default is
            // not used here.
            String jsonString = cpPreferences.getString(KEY_SIGN_UP_MODEL, null);
            SignUpModel signUpModel = GSON.fromJson(jsonString, SignUpModel.class);

            postSignUpModel(signUpModel);
        }
    }

    private void postSignUpModel(SignUpModel signUpModel) {
        long currentTime = System.currentTimeMillis();

        // This overwrites the timestamp on every attempt, so a model posted again at startup
        // carries the time of that retry, not the time of the first submission.
        signUpModel.setLocalDateCreated(currentTime);

        // Errors are ignored on purpose: onError does nothing, so the stored JSON survives and is
        // posted again on the next construction.
        signUpService.submitNewUser(signUpModel)
                .compose(new BasicTransformer<>())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        cpPreferences.remove(KEY_SIGN_UP_MODEL);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }
}
