/*
 * Captures the default display's metrics once, at injection time, and exposes the density and
 * pixel dimensions from that snapshot.
 */
package com.sydarex.chempro.util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DisplayDetails {
    private final DisplayMetrics metrics = new DisplayMetrics();

    @Inject
    public DisplayDetails(WindowManager windowManager) {
        // The metrics are filled only here, so later rotation or display changes are not reflected
        // in the returned values.
        windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    public float getScreenDensity() {
        return metrics.density;
    }

    public int getWidthPixels() {
        return metrics.widthPixels;
    }

    public int getHeightPixels() {
        return metrics.heightPixels;
    }
}
