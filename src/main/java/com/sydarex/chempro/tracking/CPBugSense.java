/*
 * Holds beta and production API keys and resolves API_KEY to the production key when the class
 * loads; initAndStartSession has an empty body.
 */
package com.sydarex.chempro.tracking;

import android.content.Context;

public class CPBugSense {

    private static final String BETA_API_KEY = "YOUR_BETA_API_KEY";
    private static final String PRODUCTION_API_KEY = "YOUR_PRODUCTION_API_KEY";
    private static final String API_KEY = getApiKey();

    public static void initAndStartSession(Context context) {
    }

    private static String getApiKey() {
        return PRODUCTION_API_KEY;
    }
}
