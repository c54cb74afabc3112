/*
 * Stand-in for the Flurry analytics agent (com.flurry.android.FlurryAgent), which is not served
 * with the members the app calls. It keeps and sends nothing: it only logs what it is told.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The API key is ignored and no session is set up; the real agent uses the key to report to
     * the Flurry service.
     */
    public static void init(Context context, String apiKey) {
        log("init");
    }

    public static void onStartSession(Context context) {
        log("session start: " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        log("session end: " + context.getClass().getSimpleName());
    }

    public static void setUserId(String userId) {
        log("user id: " + userId);
    }

    public static void onEvent(String eventName) {
        logEvent(eventName);
    }

    public static void logEvent(String eventName) {
        log("event: " + eventName);
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        log("event: " + eventName + " " + parameters);
    }

    public static void logEvent(String eventName, boolean timed) {
        log((timed ? "timed event start: " : "event: ") + eventName);
    }

    public static void endTimedEvent(String eventName) {
        log("timed event end: " + eventName);
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
