package com.sydarex.chempro;

import android.app.Application;

import com.google.inject.Inject;
import com.sydarex.chempro.analytics.AnalyticsManager;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateReceiver;
import com.sydarex.chempro.resources.ResourceHandler;

import roboguice.RoboGuice;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets up the shared resources, fonts, injection and analytics before any activity starts.
 */
public class ChemProApplication extends Application {

    /**
     * The singleton receiver; ExternalStorageStateHandler registers it with the system.
     */
    @Inject
    ExternalStorageStateReceiver externalStorageStateReceiver;
    @Inject
    AnalyticsManager analyticsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Lessons and products read these arrays, so they are loaded before anything is injected.
        ResourceHandler.initialize(this);
        // Gives every view that the wrapped activities inflate a custom font by default.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .build());
        RoboGuice.getOrCreateBaseApplicationInjector(this).injectMembers(this);
        analyticsManager.initialize(this);
    }
}
