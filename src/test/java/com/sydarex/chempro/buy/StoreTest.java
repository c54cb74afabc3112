/*
 * Drives the lesson store screen and ProductDetailActivity in Robolectric. setUp mounts external
 * storage and sets an active Wi-Fi network, and tearDown clears any purchases recorded through
 * IabHelper. Purchase outcomes are counted from log lines under the FlurryAgent tag, so each test
 * measures results by the analytics events the detail screen reports. Tests change the network
 * type or storage state before pressing Buy to reach the Wi-Fi, mobile-confirmation and
 * missing-storage branches.
 */
package com.sydarex.chempro.buy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sydarex.chempro.R;
import com.sydarex.chempro.buy.lesson_pack.ProductDetailActivity;
import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;
import com.sydarex.chempro.dialog.CPWifiDialogFragment;
import com.sydarex.chempro.dialog.EnableExternalStorageDialogFragment;
import com.sydarex.chempro.flashcards.selection.FlashcardLockStateController;
import com.sydarex.chempro.iap.google_util.IabHelper;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;
import com.sydarex.chempro.iap.igor.ChemProProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson store and the purchase of a pack, through the real activities and the
 * unpaid billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * The application whose ConnectivityManager and resources the helpers below use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Mounted by default so that Buy passes the storage check, unless a test unmounts it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // Removes purchases recorded during the test so that the next test starts with none owned.
        IabHelper.clearPurchasesForTest();
    }

    @Test
    public void storeListsPacksAndBuyRunsThePurchaseFlow() {
        BuyLessonsSelectionActivity store = Robolectric.buildActivity(BuyLessonsSelectionActivity.class,
                BuyLessonsSelectionActivity.getLaunchIntent(app)).setup().get();
        // Lets the inventory load; after that the loading text is expected to be gone.
        idle();
        ListView list = (ListView) store.findViewById(R.id.inventory_list_view);
        assertEquals(View.GONE, store.findViewById(R.id.loading_text_view).getVisibility());
        // The expected order is the combo pack first, then packs 1 to 7; index i also selects
        // description i from the resource array.
        String[] skus = {"combo_pack", "lespack_1", "lespack_2", "lespack_3", "lespack_4", "lespack_5",
                "lespack_6", "lespack_7"};
        String[] descriptions = app.getResources().getStringArray(R.array.lesson_pack_descriptions);
        assertEquals(skus.length, list.getAdapter().getCount());
        for (int i = 0; i < skus.length; i++) {
            assertEquals(skus[i], ((ChemProProduct) list.getAdapter().getItem(i)).getSku());
            View row = list.getAdapter().getView(i, null, list);
            // Only row 0, the combo pack, is expected at the higher price.
            assertEquals(i == 0 ? "$14.99" : "$2.99", text(row, R.id.product_price));
            assertEquals(descriptions[i], text(row, R.id.product_description));
        }

        // Position 1 and id 1 select lespack_1, the second row; the view argument is null, so the
        // listener is expected to work from the position alone.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lespack_1", detail.getStringExtra(ProductDetailActivity.EXTRA_PRODUCT_ID));

        // Robolectric only records the intent captured above and starts nothing, so the detail
        // screen is built directly for the same SKU.
        ProductDetailActivity activity = startDetail("lespack_1");
        assertEquals("Lesson Pack 1", text(activity.getWindow().getDecorView(), R.id.detail_item_product_title));
        Button buy = buy(activity);
        // The first press has Wi-Fi and the second has no active network. Both are expected to log
        // a failed purchase, which gives the count of 2 below.
        for (Integer type : Arrays.asList(ConnectivityManager.TYPE_WIFI, null)) {
            setNetwork(type);
            buy.performClick();
            idle();
        }
        assertEquals(2, purchaseEvents("Purchase Failed"));
        // After a failure, the button must come back enabled as Buy rather than stay locked.
        assertEquals("Buy", buy.getText().toString());
        assertTrue(buy.isEnabled());
    }

    @Test
    public void mobileNetworkAsksFirstAndGoAheadPurchases() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        ProductDetailActivity activity = startDetail("lespack_2");
        buy(activity).performClick();
        idle();
        DialogFragment dialog = shownDialog(activity);
        assertTrue(dialog instanceof CPWifiDialogFragment);
        // A count of zero shows that on mobile data the purchase waits for the dialog's answer
        // instead of starting.
        assertEquals(0, purchaseEvents("Purchase Failed"));

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button lets the purchase go ahead, which adds the one failed event.
        assertEquals(1, purchaseEvents("Purchase Failed"));
    }

    @Test
    public void unavailableStorageShowsEnableStorageDialogAndNoPurchase() {
        // Overrides the mounted state from setUp before the detail screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ProductDetailActivity activity = startDetail("lespack_2");
        buy(activity).performClick();
        idle();
        assertTrue(shownDialog(activity) instanceof EnableExternalStorageDialogFragment);
        assertEquals(0, purchaseEvents("Purchase Failed"));
    }

    @Test
    public void recordedPurchaseShowsOwnedAtOnceEverywhere() {
        BuyLessonsSelectionActivity store = Robolectric.buildActivity(BuyLessonsSelectionActivity.class,
                BuyLessonsSelectionActivity.getLaunchIntent(app)).setup().get();
        ProductDetailActivity activity = startDetail("lespack_1");
        // Both come from the application's RoboGuice injector; the assertions below expect them to
        // reflect the purchase made on the detail screen.
        CPInventoryRepo inventory = RoboGuice.getInjector(app).getInstance(CPInventoryRepo.class);
        FlashcardLockStateController lock = RoboGuice.getInjector(app).getInstance(FlashcardLockStateController.class);
        // Starting locked means the later true result comes from the purchase itself.
        assertFalse(lock.areFlashCardsUnlocked());

        // Records the SKU as bought so that the next Buy press succeeds.
        IabHelper.recordPurchaseForTest("lespack_1");
        buy(activity).performClick();
        idle();
        assertEquals(1, purchaseEvents("Purchase Success"));
        assertTrue(inventory.isAtLeastOneProductPurchased());
        assertTrue(lock.areFlashCardsUnlocked());

        // No second store opening: the open store, the detail screen and the lessons show it.
        assertEquals("Owned", buy(activity).getText().toString());
        assertFalse(buy(activity).isEnabled());
        ListView list = (ListView) store.findViewById(R.id.inventory_list_view);
        // Row 1 is lespack_1 and now reads Purchased, while row 2, lespack_2, keeps its price, so
        // only the bought pack changed.
        assertEquals("Purchased", text(list.getAdapter().getView(1, null, list), R.id.product_price));
        assertEquals("$2.99", text(list.getAdapter().getView(2, null, list), R.id.product_price));
        // lespack_1 is expected to own exactly lessons 10 through 19; lessons 9 and 20 check both
        // edges of that range.
        for (int lesson = 10; lesson <= 19; lesson++) {
            assertTrue(inventory.isOwned(lesson));
        }
        assertFalse(inventory.isOwned(9));
        assertFalse(inventory.isOwned(20));
    }

    /**
     * Builds the detail screen for a SKU and drains the looper so its product data is shown before
     * use.
     */
    private ProductDetailActivity startDetail(String sku) {
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.getLaunchIntent(app, sku)).setup().get();
        idle();
        return activity;
    }

    private static Button buy(Activity activity) {
        // Looked up on each call, so the text and enabled state read after a purchase come from
        // the current view.
        return (Button) activity.findViewById(R.id.detail_buy);
    }

    private static DialogFragment shownDialog(FragmentActivity activity) {
        // The tests expect the screens to add their dialog fragments under the tag "dialog"; the
        // result is null when none is shown.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Null: no active network. The type name is the one the platform gives the network. */
    private void setNetwork(Integer type) {
        NetworkInfo info = null;
        if (type != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // newInstance takes only the numeric type, so the name is set by reflection: WIFI for
            // the Wi-Fi type and MOBILE for any other.
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // A null info leaves the manager with no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** How many purchase results of this outcome the detail screen reported to analytics. */
    private static int purchaseEvents(String event) {
        int count = 0;
        // Only lines under the FlurryAgent tag count. The prefix match also counts lines with more
        // text after the event name, e.g. "event: Purchase Failed" followed by parameters.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            if (item.msg.startsWith("event: " + event)) {
                count++;
            }
        }
        return count;
    }

    private static void idle() {
        // Runs every task queued on the main looper so that posted UI and callback work has
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
