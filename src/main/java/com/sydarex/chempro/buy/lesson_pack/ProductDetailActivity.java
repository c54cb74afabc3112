/*
 * Shows one in-app product, chosen by the SKU extra, and runs its purchase. The screen registers
 * as an observer of the inventory repo, and onInventoryUpdated fills the title, description, price
 * and buy button from that SKU's product. Clicking Buy first requires external storage, then
 * checks the active network: on mobile data it shows a Wi-Fi dialog, otherwise it starts the
 * purchase flow through iapHandler. Billing results go to iapHandler through onActivityResult, and
 * onIabPurchaseFinished either logs success and passes the purchase to the inventory, or logs the
 * failure details.
 */
package com.sydarex.chempro.buy.lesson_pack;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.analytics.AnalyticsManager;
import com.sydarex.chempro.base.ChemProBaseActivity;
import com.sydarex.chempro.dialog.CPDialogHandler;
import com.sydarex.chempro.dialog.CPWifiDialogFragment;
import com.sydarex.chempro.external_storage.ExternalStorageHelper;
import com.sydarex.chempro.iap.google_util.IabHelper;
import com.sydarex.chempro.iap.google_util.IabResult;
import com.sydarex.chempro.iap.google_util.Purchase;
import com.sydarex.chempro.iap.igor.CPInventoryObserver;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;
import com.sydarex.chempro.iap.igor.ChemProProduct;
import com.sydarex.chempro.iap.igor.IgorIAPHandler;
import com.sydarex.chempro.tracking.CPBugSense;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class ProductDetailActivity extends ChemProBaseActivity
        implements CPInventoryObserver,
        IabHelper.OnIabPurchaseFinishedListener {

    public static final String EXTRA_PRODUCT_ID = "productIdentifer";
    private static final String TAG = ProductDetailActivity.class.getSimpleName();
    @InjectView(R.id.detail_item_product_title)
    private TextView titleTextView;
    @InjectView(R.id.detail_item_product_description)
    private TextView descriptionTextView;
    @InjectView(R.id.detail_item_product_price)
    private TextView priceTextView;
    @InjectView(R.id.detail_buy)
    private Button buyButton;
    @InjectView(R.id.detail_item_product_icon)
    private ImageView iconImageView;
    @InjectView(R.id.detail_item_product_filesize)
    private TextView filesizeTextView;
    @InjectView(R.id.detail_item_product_revision)
    private TextView revisionTextView;
    /**
     * Created in onCreate with this activity as its context.
     */
    private CPDialogHandler cpDialogHandler;

    public static Intent getLaunchIntent(Context context, String sku) {
        Intent i = new Intent(context, ProductDetailActivity.class);
        i.putExtra(EXTRA_PRODUCT_ID, sku);
        return i;
    }

    @InjectExtra(EXTRA_PRODUCT_ID)
    private String sku;

    @Inject
    private CPInventoryRepo inventory;

    @Inject
    private IgorIAPHandler iapHandler;

    /**
     * Null until onInventoryUpdated first runs.
     */
    private ChemProProduct product;

    @Inject
    private AnalyticsManager analyticsManager;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onInventoryUpdated() {

        // The lines below dereference product without a check, so the repo must return a product
        // for this SKU.
        product = inventory.getProduct(sku);
        titleTextView.setText(product.getTitle());
        descriptionTextView.setText(product.getDescription());
        priceTextView.setText(product.getPrice());

        // The button is enabled only for a product not yet owned; an owned product disables it.
        if (!product.isOwned()){
            //not owned, sell
            buyButton.setEnabled(true);

            buyButton.setText("Buy");
        } else {
            buyButton.setEnabled(false);
            buyButton.setText("Owned");
            //owned, return product
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CPBugSense.initAndStartSession(this);
        setContentView(R.layout.product_detail);


        // Registered after setContentView, so the injected views exist whenever the repo calls
        // back.
        inventory.addObserver(this);

        cpDialogHandler = new CPDialogHandler(this);

        customFont.setRobotoRegular(titleTextView);
        customFont.setRobotoRegular(descriptionTextView);
        customFont.setRobotoRegular(priceTextView);

        // The icon is set only if a product has been loaded by this point.
        if (product!=null && product.hasImageResource()) {
            iconImageView.setImageResource(product.getImageId());
        }

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When storage is unavailable, only the storage dialog is shown and the network is
                // never checked.
                if (ExternalStorageHelper.isExternalStorageAvailable()) {

                    final ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                    final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                    // Only an active network whose type name is "mobile" shows the Wi-Fi dialog;
                    // Wi-Fi or no active network (null) goes straight to purchase.
                    if ((networkInfo != null && networkInfo.getTypeName().equalsIgnoreCase("mobile"))){

                        CPWifiDialogFragment wifiDialogFragment = cpDialogHandler.makeWifiDialog(ProductDetailActivity.this);
                        cpDialogHandler.showDialog(wifiDialogFragment);
                    } else {
                        purchaseProduct();
                    }

                } else {
                    cpDialogHandler.showEnableExternalStorageDialog(ProductDetailActivity.this);
                }
            }
        });


    }

    public void purchaseProduct(){
        // This activity is passed both as the activity that starts billing and as the
        // purchase-finished listener.
        iapHandler.launchPurchaseFlow(this,this,sku);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to iapHandler, and super is not called.
        iapHandler.handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // Runs first on both outcomes, so the handler's async flag is cleared before any logging.
        iapHandler.flagEndAsync();
        if (result.isSuccess()) {
            Map<String, String> successParameters = new HashMap<>();
            successParameters.put("purchase sku", purchase.getSku());
            successParameters.put("purchase order id", purchase.getOrderId());
            successParameters.put("purchase time", String.valueOf(purchase.getPurchaseTime()));
            successParameters.put("purchase state", String.valueOf(purchase.getPurchaseState()));
            successParameters.put("Android SDK", Build.VERSION.SDK);
            successParameters.put("app version name", Build.VERSION.RELEASE);
            successParameters.put("device", Build.DEVICE);
            analyticsManager.logEvent("Purchase Success", successParameters);
            // Updates the paid and first-purchase super properties after the success event is
            // sent.
            analyticsManager.logPurchase();

            Log.i(TAG, "purchase success with sku: " + purchase.getSku());
            // The button state changes only when onInventoryUpdated runs again.
            inventory.update(purchase);

        } else {
            Map<String, String> failedParamters = new HashMap<>();
            // On failure only analytics are sent; the inventory is not touched.
            failedParamters.put("result message", result.getMessage());
            failedParamters.put("result response", String.valueOf(result.getResponse()));
            failedParamters.put("Android SDK", Build.VERSION.SDK);
            failedParamters.put("app version name", Build.VERSION.RELEASE);
            failedParamters.put("device", Build.DEVICE);
            analyticsManager.logEvent("Purchase Failed", failedParamters);


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
