package com.sydarex.chempro;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void promptsAfterTenLaunchesAndFifteenDaysOnlyUntilDeclined() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

        // Ten launches on the first day: the day threshold is not met.
        for (int i = 0; i < 10; i++) {
            AppRater.app_launched(activity);
        }
        assertEquals(10, prefs.getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // Fifteen days on, but only the ninth launch: the launch threshold is not met.
        prefs.edit().putLong("launch_count", 8)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 15 * DAY - 60000).commit();
        AppRater.app_launched(activity);
        assertNull(ShadowDialog.getLatestDialog());

        // The tenth launch prompts and starts a new cycle.
        AppRater.app_launched(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertEquals(0, prefs.getLong("date_firstlaunch", -1));

        // No thanks: launches are no longer counted and no prompt comes again.
        dialog.findViewById(R.id.No_thanks).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        AppRater.app_launched(activity);
        assertEquals(0, prefs.getLong("launch_count", -1));
    }
}
