/*
 * The @Before step signs the user in, opens MainActivity, moves the pager to page 1 and finds the
 * FlashcardSelectionFragment's list, which every test uses through the row helpers. Tests check
 * which of the nine rows are enabled with no purchase, and again after a purchase is recorded and
 * the inventory refreshed. They tap rows to reach the buy dialog or FlashcardActivity, then build
 * that activity from the captured intent to test flipping, shuffling and closing. The @After step
 * clears recorded purchases so that each test starts locked.
 */
package com.sydarex.chempro.flashcards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydarex.chempro.R;
import com.sydarex.chempro.activities.MainActivity;
import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;
import com.sydarex.chempro.dialog.BuyAtLeastOneLessonPackDialogFragment;
import com.sydarex.chempro.flashcards.display.FlashCardModel;
import com.sydarex.chempro.flashcards.display.FlashcardActivity;
import com.sydarex.chempro.flashcards.display.FlashcardViewPagerAdapter;
import com.sydarex.chempro.flashcards.selection.FlashcardSelectionFragment;
import com.sydarex.chempro.iap.google_util.IabHelper;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;
import com.sydarex.chempro.util.CPPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.RoboGuice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Flashcards tab of the signed-up main screen, its lock state from the inventory, and studying
 * a set in FlashcardActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {

    /**
     * The signed-up main screen, built anew before each test.
     */
    private MainActivity main;
    private ListView listView;

    @Before
    public void showFlashcardsTab() {
        new CPPreferences(RuntimeEnvironment.getApplication()).putBoolean("has_user_signed_up", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Confirms that index 1 is the Flashcards tab before the pager is moved there.
        assertEquals("Flashcards", ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).getText());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // If several fragments match, the list of the last one is kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FlashcardSelectionFragment) {
                listView = (ListView) fragment.getView().findViewById(R.id.flashcard_selection_list_view);
            }
        }
    }

    @After
    public void clearPurchases() {
        // Removes purchases recorded during the test so that the next test starts with only the
        // free sets enabled.
        IabHelper.clearPurchasesForTest();
    }

    @Test
    public void lockedTabOffersBuyDialogAndOpenSetIsStudied() {
        Resources res = main.getResources();
        assertEquals(9, listView.getAdapter().getCount());
        // With nothing bought, only the first two sets are open.
        assertEquals(Arrays.asList(0, 1), enabledRows());
        assertEquals(res.getString(R.string.common_element_names), rowText(0));
        assertEquals(res.getString(R.string.common_element_names_reversed), rowText(1));

        // A locked set shows the buy dialog, whose go-ahead opens the store.
        tapRow(2);
        // Row 2 is locked, so the tap is expected to show this dialog under the tag "dialog".
        BuyAtLeastOneLessonPackDialogFragment dialog = (BuyAtLeastOneLessonPackDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog's positive button is expected to lead to the store.
        assertEquals(BuyLessonsSelectionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // An open set starts FlashcardActivity with that set.
        tapRow(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FlashcardActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so FlashcardActivity is built from the
        // captured one to show the chosen set.
        FlashcardActivity study = Robolectric.buildActivity(FlashcardActivity.class, intent).setup().get();
        idle();
        List<String> fronts = Arrays.asList(res.getStringArray(R.array.common_element_names_front));
        TextView index = (TextView) study.findViewById(R.id.current_index_textView);
        assertEquals(res.getString(R.string.common_element_names),
                ((TextView) study.findViewById(R.id.flash_card_set_name)).getText().toString());
        // The counter is 1-based: with n fronts, the first card reads "1 of n".
        assertEquals("1 of " + fronts.size(), index.getText().toString());

        // A tap on the front turns the card to its back once the flip has run.
        View page = currentPage(study).getView();
        TextView front = (TextView) page.findViewById(R.id.flash_card_front_textview);
        TextView back = (TextView) page.findViewById(R.id.flash_card_back_textview);
        // The front is only checked to belong to the set, so the test does not depend on cards
        // coming in resource order.
        assertTrue(fronts.contains(front.getText().toString()));
        front.performClick();
        // The flip is animated; advancing the looper clock one second lets it finish before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        // Shuffle starts again at card 1.
        ViewPager pager = (ViewPager) study.findViewById(R.id.view_pager);
        // Page index 2 shows as card 3 in the counter.
        pager.setCurrentItem(2);
        idle();
        assertEquals("3 of " + fronts.size(), index.getText().toString());
        // Shuffle is pressed with dispatched touch events through tap(), and the pager is then
        // expected back at index 0.
        tap(study, R.id.shuffle_button);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1 of " + fronts.size(), index.getText().toString());

        // Back closes the screen.
        tap(study, R.id.back_button);
        assertTrue(study.isFinishing());
    }

    @Test
    public void purchaseReportedByInventoryEnablesEverySet() {
        // Any one lesson pack is expected to be enough to open every set.
        IabHelper.recordPurchaseForTest("lespack_3");
        // refreshAsync finishes on the looper; the idle after it lets the refresh complete and the
        // list update.
        RoboGuice.getInjector(main).getInstance(CPInventoryRepo.class).refreshAsync();
        idle();
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8), enabledRows());
        tapRow(8);
        assertEquals(FlashcardActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shuffledOrderIsPermutationOfSet() {
        Resources res = main.getResources();
        tapRow(0);
        FlashcardActivity study = Robolectric.buildActivity(FlashcardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        FlashcardViewPagerAdapter adapter =
                (FlashcardViewPagerAdapter) ((ViewPager) study.findViewById(R.id.view_pager)).getAdapter();
        int[] expected = new int[res.getStringArray(R.array.common_element_names_front).length];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = i;
        }
        // Twenty shuffles give repeated chances for a lost or duplicated card to show up.
        for (int shuffle = 0; shuffle < 20; shuffle++) {
            study.findViewById(R.id.shuffle_button).performClick();
            idle();
            // Each page's card number is read from its fragment arguments and, once sorted, must
            // equal 0 to n-1. With 3 cards, 2,0,1 sorts to 0,1,2 and passes, while 2,2,0 fails.
            int[] cards = new int[adapter.getCount()];
            for (int i = 0; i < cards.length; i++) {
                FlashCardModel card = adapter.getItem(i).getArguments().getParcelable("flashCardModel");
                cards[i] = card.getCardNumber();
            }
            Arrays.sort(cards);
            assertArrayEquals(expected, cards);
        }
    }

    /**
     * Asks the adapter for a new view per row instead of using the list's children, so rows off
     * screen are checked too.
     */
    private List<Integer> enabledRows() {
        List<Integer> enabled = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (listView.getAdapter().getView(i, null, listView).isEnabled()) {
                enabled.add(i);
            }
        }
        return enabled;
    }

    private String rowText(int position) {
        return ((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString();
    }

    private void tapRow(int position) {
        // Passes the row view with both position and id set to the position.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        idle();
    }

    /** A finger's tap at the middle of the view, given to the window as the screen gives it. */
    private static void tap(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The centre of the view in window coordinates; a view 100 wide at x 20 gives x 70.
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        // Down and up share one timestamp, so the pair is a tap and not a long press.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            // obtain takes events from a pool, so each one is given back after dispatch.
            event.recycle();
        }
        idle();
    }

    private static Fragment currentPage(FlashcardActivity study) {
        ViewPager pager = (ViewPager) study.findViewById(R.id.view_pager);
        // instantiateItem returns the fragment already added for the current page, so its view is
        // the card on screen.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
