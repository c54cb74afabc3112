/*
 * Opens the signed-up main screen on its third page and checks two buttons. The email button must
 * start a chooser wrapping an ACTION_SEND mail intent with a single recipient. The Facebook button
 * must start nothing and only log an INFO event under the FlurryAgent tag.
 */
package com.sydarex.chempro.contact;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.sydarex.chempro.R;
import com.sydarex.chempro.activities.MainActivity;
import com.sydarex.chempro.util.CPPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    @Test
    public void emailButtonOpensMailChooserAndFacebookButtonOnlyLogs() {
        // Without this flag, the main screen is expected to send the user to sign-up instead of
        // showing its pages.
        new CPPreferences(RuntimeEnvironment.getApplication()).putBoolean("has_user_signed_up", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.emailbutton).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{"feedback@tutor-app.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Clears earlier logs so that the search below finds only what the Facebook tap logged.
        ShadowLog.clear();
        activity.findViewById(R.id.facebookbutton).performClick();
        assertNull(shadow.getNextStartedActivity());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            // A single matching item is enough; the OR keeps logged true once it is set.
            logged |= item.type == Log.INFO && item.msg.equals("event: Facebook Button");
        }
        assertTrue(logged);
    }
}
