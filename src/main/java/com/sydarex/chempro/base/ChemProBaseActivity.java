/*
 * Base for the app's screens that adds an injected CustomFont and wraps each activity's base
 * context with Calligraphy, so inflated views get its font handling.
 */
package com.sydarex.chempro.base;

import android.content.Context;

import com.google.inject.Inject;
import com.sydarex.chempro.util.CustomFont;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ChemProBaseActivity extends BaseTrackingActivity {

    @Inject
    protected CustomFont customFont;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
