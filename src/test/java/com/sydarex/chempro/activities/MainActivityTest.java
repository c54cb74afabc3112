/*
 * Robolectric tests of the app's launch screen. Each test starts MainActivity through launch(),
 * which builds it from the package's launch intent, runs it to the resumed state and drains the
 * main looper. Without the stored sign-up flag, the activity is expected to hand off to
 * SignUpActivity and finish. With the flag, the test checks the three tabs and the rater's launch
 * count, and checks that navigation item 3 of the action bar opens the lesson store each time it
 * is chosen, with the selection back at index 0 once the store is left.
 */
package com.sydarex.chempro.activities;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.sydarex.chempro.R;
import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;
import com.sydarex.chempro.util.CPPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The shared application context; preferences written through it before launch() are the ones
     * the activity reads while it is created.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Kept so a test can drive later lifecycle steps on the same activity instance.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        // The launcher intent resolved by the package manager, so the activity starts as it would
        // from the home screen.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // setup() returns with tasks still posted to the main looper; idling here lets them run
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void newInstallIsSentToSignUp() {
        MainActivity activity = launch();

        assertEquals(SignUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedUpUserSeesTabsAndBuyLessonsOpensStore() {
        // SignUpManager's own flag, in its own preferences file.
        new CPPreferences(application).putBoolean("has_user_signed_up", true);
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Videos", "Flashcards", "Contact"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // The list reports Videos when it is set up; that starts nothing.
        assertNull(shadow.getNextStartedActivity());
        // onCreate counted a launch for the rater.
        SharedPreferences rater = application.getSharedPreferences("apprater", 0);
        // Robolectric gives each test a fresh application, so this single launch is the only one
        // counted.
        assertEquals(1, rater.getLong("launch_count", 0));

        // Two rounds show that a second choice of item 3 still fires, which depends on the reset
        // to index 0 checked below.
        for (int choice = 1; choice <= 2; choice++) {
            activity.getActionBar().setSelectedNavigationItem(3);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BuyLessonsSelectionActivity.class.getName(),
                    shadow.getNextStartedActivity().getComponent().getClassName());
            // Robolectric's spinner reports a selection once more than a device does.
            shadow.clearNextStartedActivities();
            // Back from the store: the menu reads Videos again, so the next choice is a change.
            controller.pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, activity.getActionBar().getSelectedNavigationIndex());
            assertNull(shadow.getNextStartedActivity());
        }
    }
}
