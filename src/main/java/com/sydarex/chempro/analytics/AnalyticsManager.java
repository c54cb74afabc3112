/*
 * Sends app analytics to both Flurry and Mixpanel, with one Mixpanel instance created from the
 * Application and shared through this singleton. Plain and timed events go to both services, while
 * initialize and the session calls go to Flurry only. Install and purchase tracking rely on
 * Mixpanel super properties: logInstall registers the install date once, and logPurchase registers
 * the first purchase date once and derives the whole days between the two. onUserSignedUp
 * identifies the user by email address and stores sign-up details on the Mixpanel profile.
 */
package com.sydarex.chempro.analytics;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.sydarex.chempro.signup.SignUpModel;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages Analytics.
 *
 */
@Singleton
public class AnalyticsManager {

    private static final String KEY_FIRST_PURCHASE_DATE = "First Purchase Date";

    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

    private static final String KEY_TIME_TO_FIRST_PURCHASE = "Time to First Purchase";
    private final MixpanelAPI mixpanel;
    private static final String KEY_INSTALL_DATE = "Install Date";
    private static final String EVENT_INSTALLED = "App Installed";

    @Inject
    public AnalyticsManager(Application application) {
        mixpanel = MixpanelAPI.getInstance(application, MIXPANEL_TOKEN);
    }

    public void flush() {
        mixpanel.flush();
    }

    public void logEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
        mixpanel.track(eventName);
    }

    public void logEvent(String eventName, Map<String, String> parameters) {
        FlurryAgent.logEvent(eventName, parameters);
        // Collections.unmodifiableMap returns a read-only view typed as Map<String, Object>, which
        // trackMap accepts; the entries are not copied.
        Map<String, Object> objectMap = Collections.unmodifiableMap(parameters);

        mixpanel.trackMap(eventName, objectMap);
    }

    public void logTimedEventStart(String eventName) {
        // The true flag makes this a Flurry timed event; timeEvent starts a Mixpanel timer that is
        // attached to the next track of the same name, which logTimedEventEnd sends.
        FlurryAgent.logEvent(eventName, true);
        mixpanel.timeEvent(eventName);
    }

    public void logTimedEventEnd(String eventName) {
        FlurryAgent.endTimedEvent(eventName);
        mixpanel.track(eventName);
    }

    public void initialize(Context context) {
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.init(context, FLURRY_API_KEY);

    }

    public void onSessionStart(Context context) {
        FlurryAgent.onStartSession(context);
    }

    public void onSessionEnd(Context context) {
        FlurryAgent.onEndSession(context);
    }


    public void onUserSignedUp(SignUpModel signUpModel) {

        // With null as the original id, Mixpanel aliases the email address to the current distinct
        // id, linking earlier anonymous events to this user.
        mixpanel.alias(signUpModel.getEmailAddress(), null);
        FlurryAgent.setUserId(signUpModel.getEmailAddress());

        mixpanel.getPeople().identify(signUpModel.getEmailAddress());

        mixpanel.getPeople().set("Person Type", signUpModel.getIndividualType());
        mixpanel.getPeople().set("Sign Up Date", signUpModel.getLocalDateCreated());
        mixpanel.getPeople().set("School Type", signUpModel.getInstitutionType());
        mixpanel.getPeople().set("School Name", signUpModel.getInstitutionName());
        // The course is looked up by the individual type stored on the same model.
        mixpanel.getPeople().set("Course", signUpModel.getCourse(signUpModel.getIndividualType()));

        // Major is stored only for students; other person types get no Major property.
        if (signUpModel.isForStudent()) {
            mixpanel.getPeople().set("Major", signUpModel.getStudentMajor());
        }
    }

    public void logInstall() {
        logEvent(EVENT_INSTALLED);
        // User Type is overwritten with "Free" on every call, but the install date below is
        // registered once, so repeat calls keep the first timestamp.
        setSuperProperty("User Type", "Free");
        setSuperPropertyOnce(KEY_INSTALL_DATE, System.currentTimeMillis());
    }

    public void logPurchase() {
        try {
            setSuperProperty("User Type", "Paid");
            // Must be read before the date is registered just below, because after that call has()
            // would always be true.
            boolean isFirstPurchase = !mixpanel.getSuperProperties().has(KEY_FIRST_PURCHASE_DATE);
            setSuperPropertyOnce(KEY_FIRST_PURCHASE_DATE, System.currentTimeMillis());
            // getLong throws if the install date was never registered; the catch below then drops
            // the day count and the event.
            long installDate = mixpanel.getSuperProperties().getLong(KEY_INSTALL_DATE);
            long purchaseDate = mixpanel.getSuperProperties().getLong(KEY_FIRST_PURCHASE_DATE);

            long diff = purchaseDate - installDate;
            // toDays truncates. Example: a diff of 277,200,000 ms (3 days 5 hours) gives 3.
            long days = TimeUnit.MILLISECONDS.toDays(diff);

            // Set once, so later purchases keep the first value. The "First Purchase" event below
            // is sent only for the purchase that set the first purchase date.
            setSuperPropertyOnce(KEY_TIME_TO_FIRST_PURCHASE, days);

            if (isFirstPurchase) {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_TIME_TO_FIRST_PURCHASE, String.valueOf(days));
                logEvent("First Purchase", params);
            }

        } catch (Exception e) {
            // Any failure is printed and ignored, and the "Paid" user type set above stays in
            // place.
            e.printStackTrace();
        }
    }

    private void setSuperPropertyOnce(String key, long value) {
        try {
            JSONObject onceProps = new JSONObject();

            onceProps.put(key, value);
            // registerSuperPropertiesOnce leaves a key unchanged if it already has a value.
            mixpanel.registerSuperPropertiesOnce(onceProps);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setSuperProperty(String key, String value) {
        try {
            JSONObject props = new JSONObject();
            props.put(key, value);
            // Unlike the once variant, this replaces any existing value for the key.
            mixpanel.registerSuperProperties(props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
