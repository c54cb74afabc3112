/*
 * Reads the default display's metrics at construction and converts density-independent sizes to
 * pixels using the cached density.
 */
package com.sydarex.chempro.util;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.inject.Singleton;

import javax.inject.Inject;

@Singleton
public class DisplayUtils {
    private final DisplayMetrics metrics;
    private final double density;

    @Inject
    public DisplayUtils(Application app) {
        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
    }

    public int dp(double dp) {
        // The cast truncates toward zero: at density 1.5, dp(3.5) is 5.25 and returns 5.
        return (int) (dp * density);
    }

    public DisplayMetrics getDisplayMetrics() {
        // Returns the internal object itself, so a caller's changes show up in later calls here,
        // but not in dp, which uses the density copied at construction.
        return metrics;
    }
}
