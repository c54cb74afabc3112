/*
 * Base activity that calls CPBugSense.initAndStartSession on create and opens a Flurry session on
 * each start, closing it on each stop. Every visible period of a subclass is therefore reported.
 * The activity also gives subclasses an injected AnalyticsManager.
 */
package com.sydarex.chempro.base;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.sydarex.chempro.analytics.AnalyticsManager;
import com.sydarex.chempro.tracking.CPBugSense;

import javax.inject.Inject;

import roboguice.activity.RoboFragmentActivity;

/**
 * Provides global onStart/onStop analytics reporting to all sub activities.
 *
 */
public class BaseTrackingActivity extends RoboFragmentActivity {

    @Inject
    protected AnalyticsManager analyticsManager;

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CPBugSense.initAndStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStartSession in onStart; an override that skips super leaves the Flurry
        // session open.
        FlurryAgent.onEndSession(this);
    }

}
