package com.sydarex.chempro.iap.igor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sydarex.chempro.iap.google_util.IabHelper;
import com.sydarex.chempro.iap.google_util.IabResult;
import com.sydarex.chempro.iap.google_util.Inventory;
import com.sydarex.chempro.iap.google_util.Purchase;
import com.sydarex.chempro.iap.igor.data.ProductSkus;

@Singleton
public class IgorIAPHandler implements IabHelper.QueryInventoryFinishedListener {

	/**
	 * Logging classname helper
	 */
	private static final String TAG = IgorIAPHandler.class.getSimpleName();

	/**
	 * The IAB helper from google for handling the purchases. All of the calls
	 * are intermediated through this class before reaching the helper in order
	 * to keep logic out of activities
	 */
	private IabHelper googleIABHelper;

	/**
	 * Integer for keeping track of google iab helper setup retry attempts
	 */
	private int setupRetryAttempts = 0;

	/**
	 * Constant for max number of retries for setting up the google iab helper
	 */
	private final int MAX_SETUP_RETRY_ATTEMPTS = 3;

	/**
	 * Static request code for use in the purchase flow
	 */
	private static final int REQUEST_CODE_PURCHASE = 69;

	/**
	 * Application context for use with the iab helper
	 */
	private Context applicationContext;

	/**
	 * Factory for creating product in package data structure
	 */
	private final ChemProProductFactory productFactory;

	/**
	 * The inventory repository that receives the queried inventory
	 */
	private CPInventoryRepo cpInventoryRepo;

	@Inject
	protected IgorIAPHandler(Context applicationContext,
			ChemProProductFactory productFactory) {
		this.applicationContext = applicationContext.getApplicationContext();
		this.productFactory = productFactory;
	}

	protected void setInventory(CPInventoryRepo cpInventoryRepo) {
		this.cpInventoryRepo = cpInventoryRepo;
	}

	protected void initialize() {
		final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException(
					"Please put your app's public key in MainActivity.java. See README.");
		}
		if (applicationContext.getPackageName().startsWith("com.example")) {
			throw new RuntimeException(
					"Please change the sample's package name! See README.");
		}

		Log.d(TAG, "Creating IAB helper.");
		googleIABHelper = new IabHelper(applicationContext,
				base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		googleIABHelper.enableDebugLogging(true);

		Log.d(TAG, "Starting setup.");
		setupRetryAttempts = 0;

		// Build setup listener
		IabHelper.OnIabSetupFinishedListener setupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					if (setupRetryAttempts < MAX_SETUP_RETRY_ATTEMPTS) {
						setupRetryAttempts++;
						googleIABHelper.startSetup(this);
					}
				} else {
					Log.d(TAG, "Setup successful. Querying inventory.");
					queryInventoryAsync();
				}
			}
		};

		googleIABHelper.startSetup(setupFinishedListener);
	}

	public void queryInventoryAsync() {
		if (googleIABHelper.isSetupDone()) {
			googleIABHelper.queryInventoryAsync(true, ProductSkus.productSkus,
					this);
		} else {
			initialize();
		}
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d(TAG, "Query inventory finished.");

		if (result.isFailure()) {
			return;
		} else {
			Log.d(TAG, "Query inventory was successful.");

			// update the data in the app
			cpInventoryRepo.onInventoryAvailable(inventory);
		}
	}

	public void launchPurchaseFlow(Activity activity,
			IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListner,
			String sku) {
		String payload = "";
		if (googleIABHelper.isSetupDone()) {
			googleIABHelper.launchPurchaseFlow(activity, sku,
					IgorIAPHandler.ITEM_TYPE_INAPP, REQUEST_CODE_PURCHASE,
					purchaseFinishedListner, payload);
		}
	}

	public void handleActivityResult(int request, int response, Intent data) {
		googleIABHelper.handleActivityResult(request, response, data);
	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		return true;
	}

	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	public void flagEndAsync() {
		googleIABHelper.flagEndAsync();
	}
}
