/*
 * The @Before step signs the user in, builds MainActivity through a kept controller and finds the
 * lesson list; showList looks the list up again after the controller recreates the activity. row()
 * scrolls a lesson to the top and checks its shown number before returning the list's own child
 * view. Tests cover the icon and button of a free and a paid lesson, long-press dialogs, the
 * storage check after an unmount broadcast, and the expand and collapse of a row.
 */
package com.sydarex.chempro.lessons;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydarex.chempro.R;
import com.sydarex.chempro.VideoActivity;
import com.sydarex.chempro.activities.MainActivity;
import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;
import com.sydarex.chempro.dialog.EnableExternalStorageDialogFragment;
import com.sydarex.chempro.dialog.LongClickPurchasedDialogFragment;
import com.sydarex.chempro.dialog.LongClickUnpurchasedDialogFragment;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler;
import com.sydarex.chempro.resources.ResourceHandler;
import com.sydarex.chempro.util.CPPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Videos tab as the app shows it: the first tab of MainActivity, for a user who has signed up.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can recreate the activity and then look up the list again.
     */
    private ActivityController<MainActivity> controller;
    private FragmentActivity activity;
    private ListView list;

    @Before
    public void showVideosTab() {
        new CPPreferences(app).putBoolean("has_user_signed_up", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        showList();
    }

    /**
     * Reads the current activity from the controller, so after recreate() both fields point to the
     * new instance and its list.
     */
    private void showList() {
        activity = controller.get();
        idle();
        list = (ListView) activity.findViewById(R.id.lessons_list_view);
    }

    @Test
    public void listsLessonsThatPlayOrOpenTheStoreAndLongPressShowsDialogs() {
        // 80 lessons; row 0 is expected to be free and row 10 to be paid.
        assertEquals(80, list.getAdapter().getCount());

        View free = row(0);
        assertEquals(R.drawable.icon_play, iconOf(free));
        free.findViewById(R.id.play_action_button).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("chem-pro-android-videos-production", play.getStringExtra("amazonBucketName"));
        // The key is the lesson's video code name with a .3gp extension.
        assertEquals(ResourceHandler.getVideoCodeNames()[0] + ".3gp", play.getStringExtra("amazonBucketKey"));
        assertEquals(0, play.getIntExtra("lessonNumber", -1));

        // On a paid row the button is expected to lead to the store instead of the player.
        View paid = row(10);
        assertEquals(R.drawable.icon_download, iconOf(paid));
        paid.findViewById(R.id.play_action_button).performClick();
        assertEquals(BuyLessonsSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(longPress(row(0)) instanceof LongClickPurchasedDialogFragment);
        DialogFragment unpurchased = longPress(row(10));
        assertTrue(unpurchased instanceof LongClickUnpurchasedDialogFragment);
        assertEquals(ResourceHandler.getVideoTitles()[10],
                ((TextView) unpurchased.getDialog().findViewById(R.id.lesson_title)).getText().toString());
    }

    @Test
    public void longPressShowsItsDialogInARecreatedMainScreen() {
        longPress(row(0));
        // Recreates the activity while a dialog is shown; the new list must still open its own
        // dialog on a long press.
        controller.recreate();
        showList();
        assertTrue(longPress(row(10)) instanceof LongClickUnpurchasedDialogFragment);
    }

    @Test
    public void afterUnmountThePurchasedDialogsPlayAsksToEnableStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Changing the shadow state sends nothing on its own, so the broadcast tells the app about
        // the unmount.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///storage/sdcard")));
        idle();
        assertFalse(RoboGuice.getInjector(activity).getInstance(ExternalStorageStateHandler.class)
                .isExternalStorageAvailable());

        DialogFragment purchased = longPress(row(0));
        ((AlertDialog) purchased.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog")
                instanceof EnableExternalStorageDialogFragment);
        // Nothing is started, because play stops at the storage check.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowTapExpandsAndSecondTapCollapses() {
        View row = row(3);
        View button = row.findViewById(R.id.play_action_button);
        // The assertions below expect this layout height to grow on expand and to return to this
        // value on collapse.
        int collapsedHeight = row.getLayoutParams().height;

        row.performClick();
        // The expand is animated; advancing the clock one second lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(row.getLayoutParams().height > collapsedHeight);

        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(collapsedHeight, row.getLayoutParams().height);
    }

    /** The list's own row for a lesson, scrolled to the top. */
    private View row(int lessonId) {
        // setSelection scrolls the lesson to the top, so its child index is its position minus the
        // first visible position.
        list.setSelection(lessonId);
        idle();
        View row = list.getChildAt(lessonId - list.getFirstVisiblePosition());
        // Shown numbers are 1-based, so lesson 3 reads "4".
        assertEquals(String.valueOf(lessonId + 1),
                ((TextView) row.findViewById(R.id.lesson_display_number)).getText().toString());
        return row;
    }

    private static int iconOf(View row) {
        // Compares the resource the drawable was created from, so the test checks which icon was
        // set and not its pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.play_icon)).getDrawable()).getCreatedFromResId();
    }

    private DialogFragment longPress(View row) {
        // performLongClick returns true only when a listener handled the press.
        assertTrue(row.performLongClick());
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
