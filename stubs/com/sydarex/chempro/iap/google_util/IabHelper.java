// Stand-in for the in-app billing service's client (com.sydarex.chempro.iap.google_util). No billing
// service is reachable here, so it answers unpaid: setup succeeds, a query reports the queried skus
// with the title and price in catalogue.properties (beside this file) and no purchase, and a
// purchase flow ends in a failure result. Only a test's own recordPurchaseForTest call adds a
// purchase, which later queries and purchase flows then report. Listeners are called back on the
// main thread, as the real service's are.
package com.sydarex.chempro.iap.google_util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final String TAG = IabHelper.class.getSimpleName();
    private static final String CATALOGUE = "catalogue.properties";

    /** Purchases recorded by tests, by sku. */
    private static final Map<String, Purchase> recordedPurchases = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging = false;
    private boolean setupDone = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the user now holds a purchase of this sku. */
    public static synchronized void recordPurchaseForTest(String sku) {
        recordedPurchases.put(sku, new Purchase(sku, "test-order-" + sku, System.currentTimeMillis(), ""));
    }

    /** For tests only: forget every recorded purchase. */
    public static synchronized void clearPurchasesForTest() {
        recordedPurchases.clear();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        setupDone = true;
        log("Setup done.");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        Properties catalogue = readCatalogue();
        for (String sku : moreSkus) {
            String title = catalogue.getProperty(sku + ".title");
            if (querySkuDetails && title != null) {
                inventory.addSkuDetails(new SkuDetails(sku, title, catalogue.getProperty(sku + ".price")));
            }
        }
        synchronized (IabHelper.class) {
            for (Purchase purchase : recordedPurchases.values()) {
                inventory.addPurchase(purchase);
            }
        }
        log("Inventory queried: " + inventory.getAllSkus() + ", owned: " + inventory.getAllOwnedSkus());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * Reports a purchase a test recorded for this sku; otherwise fails, as billing is unavailable.
     * No purchase screen is started, so the request code goes unused.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
            final OnIabPurchaseFinishedListener listener, String extraData) {
        final Purchase purchase;
        synchronized (IabHelper.class) {
            purchase = recordedPurchases.get(sku);
        }
        final IabResult result = (purchase != null)
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.")
                : new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable: not purchased.");
        log("Purchase flow for " + sku + ": " + result.getMessage());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(result, purchase);
            }
        });
    }

    /** No purchase screen is ever started, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Nothing is left running between calls, so there is no operation to end. */
    public void flagEndAsync() {
    }

    private static Properties readCatalogue() {
        Properties catalogue = new Properties();
        InputStream in = IabHelper.class.getResourceAsStream(CATALOGUE);
        if (in == null) {
            throw new IllegalStateException(CATALOGUE + " is not on the class path");
        }
        try {
            catalogue.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return catalogue;
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
