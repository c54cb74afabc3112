/*
 * Keeps the in-app product catalogue built from billing inventory and tells observers when it is
 * first ready or when purchase state changes. onInventoryAvailable turns an Inventory into
 * products through the factory and merges them into the shared ChemProProducts map. The first
 * merge sets isLoaded and calls back every observer added so far; later merges notify all
 * observers only when a sku is new or its purchased or owned flag changed. Most queries return
 * null or empty results before that first load, while the at-least-one-purchased flag is kept in
 * preferences so it can be answered earlier.
 */
package com.sydarex.chempro.iap.igor;

import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sydarex.chempro.iap.google_util.Inventory;
import com.sydarex.chempro.iap.google_util.Purchase;
import com.sydarex.chempro.iap.google_util.SkuDetails;
import com.sydarex.chempro.iap.igor.data.InstallData;
import com.sydarex.chempro.util.CPPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Singleton
public class CPInventoryRepo {
	
	private boolean isAtLeastOneProductPurchased = false;
	
	private final ArrayList<CPInventoryObserver> observers = new ArrayList<>();
	/**
	 * Observers added before the first load; each is also in observers, is called once by
	 * onInventoryReady, and then the list is cleared.
	 */
	private final ArrayList<CPInventoryObserver> nonReadyObservers = new ArrayList<>();

    private final CPPreferences preferences;
    private final ChemProProducts chemProProducts;
    /**
     * Set true on the first inventory merge and never reset here; getProduct and the purchased
     * flag both branch on it.
     */
    boolean isLoaded = false;
	boolean inventoryUpdated = false;
    private final IgorIAPHandler iapHandler;
    private final ChemProProductFactory productFactory;
    private static final String IS_AT_LEAST_ONE_PROD_PURCHASED = "isAtLeastOneProductPurchased";
	private final InstallData installData;
	
	@Inject
	public CPInventoryRepo(IgorIAPHandler iapHandler, CPPreferences preferences, ChemProProductFactory productFactory, InstallData installData){

        this.preferences = preferences;
        this.chemProProducts = new ChemProProducts();
        this.iapHandler = iapHandler;
        this.productFactory = productFactory;

        this.iapHandler.setInventory(this);
        this.iapHandler.initialize();

		this.installData = installData;
	}

    public void refreshAsync(){
        iapHandler.flagEndAsync();
        iapHandler.queryInventoryAsync();
    }

    /**
     * Returns the live map, not a copy, so edits by a caller change the repo's state.
     */
    protected Map<String, ChemProProduct> getProductsMap(){
        return chemProProducts;
    }

	public int size(){
		return chemProProducts.size();
	}
	
    /**
     * Only call this after the inventory has loaded and for a known sku. Otherwise getProduct
     * returns null and this throws. Observers are notified whether or not anything changed, and
     * again when the refresh that follows computes what the purchase owns.
     */
    public void update(Purchase purchase){
        Log.d("CP INVENTORY", "update with newly purchased sku called");

        boolean developerPayloadVerified = iapHandler.verifyDeveloperPayload(purchase);
        String sku = purchase.getSku();
        ChemProProduct updatedProduct = getProduct(sku);
        updatedProduct.setPurchased(true);
        updatedProduct.setDeveloperPayloadVerified(developerPayloadVerified);
        // updatedProduct is already the stored instance for this sku, so this put replaces it with
        // itself and the change check compares it with itself; the flag changes above are what
        // take effect.
        chemProProducts.updateProduct(updatedProduct);

        notifyObservers();
        refreshAsync();
    }


	protected void onInventoryAvailable(Inventory inventory) {

		List<String> allSkus = inventory.getAllSkus();
        List<String> purchasedSkus = inventory.getAllOwnedSkus();
		HashMap<String, ChemProProduct> newChemProProducts = new HashMap<>();

		for (String sku : allSkus) {

			SkuDetails skuDetails = inventory.getSkuDetails(sku);

            boolean isPurchased = inventory.hasPurchase(sku);
            ChemProProduct product;

            if(isPurchased){

                Purchase purchase = inventory.getPurchase(sku);
                product = productFactory.getNewProduct(skuDetails, true, purchase);
            }
            else {
                // An unpurchased sku counts as owned when listed in purchasedSkus or included by a
                // purchased sku's ProductSkus.ownedMap entry; if sku A maps to [B], B is owned but
                // not purchased.
                product = productFactory.getNewProduct(skuDetails, purchasedSkus);
            }

			newChemProProducts.put(product.getSku(), product);
		}

        // Skus missing from this inventory stay in the map, because updateProducts only adds or
        // replaces.
        updateProducts(newChemProProducts);
	}

    private void updateProducts(Map<String, ChemProProduct> newChemProProducts){

        Log.d("CP INVENTORY", "onInventoryAvailable called");

        inventoryUpdated = chemProProducts.updateProducts(newChemProProducts);

        Log.d("CP INVENTORY", "inventoryUpdated: " + inventoryUpdated +" with products: ");
        for(ChemProProduct product : chemProProducts.getAllProducts()){
            Log.d("CP INVENTORY", "inventory: sku: "+product.getSku()+" isPurchased: "+product.isPurchased());
        }

        // The first load always fires the ready callbacks, even with no change. Later loads notify
        // only when a sku is new or its purchased or owned flag flipped.
        if(!isLoaded){
            isLoaded = true;
            onInventoryReady();
        }
        else if(inventoryUpdated){
            notifyObservers();
        }
    }

	private void onInventoryReady() {

        Log.d("CP INVENTORY", "onInventoryReady().....");
        for(ChemProProduct product : getAllProducts()){
            Log.d("CP INVENTORY", "onInventoryReady() Product Title: "+product.getTitle()+" sku: "+product.getSku()+" price: "+product.getPrice());
        }

		// Observers registered before loading are called here once; clearing the list keeps a
		// later load from repeating the ready call.
		for(CPInventoryObserver observer : nonReadyObservers){
			observer.onInventoryUpdated();
		}
		nonReadyObservers.clear();
	}

	/**
	 * An observer removed before the first load is dropped from nonReadyObservers too, so it gets
	 * no ready call.
	 */
	public boolean removeObserver(CPInventoryObserver observer){
		nonReadyObservers.remove(observer);
		if(!observers.contains(observer)){
			return false;
		}
		else {
			return observers.remove(observer);
		}
	}

	/**
	 * Returns false for an observer already registered. After load the callback fires at once,
	 * inside this call; before load it waits in nonReadyObservers.
	 */
	public boolean addObserver(CPInventoryObserver observer){
		if (observers.contains(observer)){
			return false;
		}
			
		observers.add(observer);
			
		if(isLoaded){
			observer.onInventoryUpdated();
		}
		else {
			nonReadyObservers.add(observer);
		}
			
		return true;
	}

	public void notifyObservers(){
		
		inventoryUpdated = false;
		
		// Iterates the live list, so an observer must not add or remove observers from inside
		// onInventoryUpdated.
		for(CPInventoryObserver observer : observers){
			observer.onInventoryUpdated();
		}
	}
	
	public ChemProProduct getProduct(String sku){

        // Null before the first load even for a known sku, and null after it for a sku not in the
        // map.
        return (!isLoaded)? null : chemProProducts.get(sku);
	}
	
	public boolean isLoaded(){
		return isLoaded;
	}

	public boolean isAtLeastOneProductPurchased(){

		// Before load the persisted value answers, defaulting to false on a fresh install; after
		// load the live products decide and the result is stored for next time.
		if(!isLoaded){
			isAtLeastOneProductPurchased = preferences.getBoolean(IS_AT_LEAST_ONE_PROD_PURCHASED, false);
		}
		else {
			isAtLeastOneProductPurchased = calculateIsAtLeastOneProductPurchased();

			preferences.putBoolean(IS_AT_LEAST_ONE_PROD_PURCHASED, isAtLeastOneProductPurchased);
		}
		
		return isAtLeastOneProductPurchased;
	}

	/**
	 * Looks at isPurchased only, so products merely owned through another sku don't count; an
	 * empty map gives false.
	 */
	private boolean calculateIsAtLeastOneProductPurchased(){
		
		boolean isAtLeastOneProductPurchased;

        for(ChemProProduct product : chemProProducts.values()){

            boolean isPurchased = product.isPurchased();

            if(isPurchased){
                isAtLeastOneProductPurchased = true;
                return isAtLeastOneProductPurchased;
            }
        }

        isAtLeastOneProductPurchased = false;
		
		return isAtLeastOneProductPurchased;
	}

    public List<ChemProProduct> getPurchasedProducts(){
        return chemProProducts.getPurchasedProducts();
    }

    public List<ChemProProduct> getOwnedProducts(){
        return chemProProducts.getOwnedProducts();
    }

    /**
     * Returns the list built by the last full merge; it is null before any merge and is not
     * changed by update(Purchase).
     */
    public List<ChemProProduct> getUnpurchasedProducts(){
        return chemProProducts.getUnpurchasedProducts();
    }

    public List<ChemProProduct> getAllProducts(){

        return chemProProducts.getAllProducts();
    }

    public List<ChemProProduct> getAllForSaleProducts(){

        return chemProProducts.getAllForSaleProducts();
    }

    public List<ChemProProduct> getAllProducts(ChemProProducts.SortOrder sortOrder){
        return chemProProducts.getAllProducts(sortOrder);
    }

	/**
	 * Before load there are no owned products, so this returns false; otherwise a lesson counts as
	 * owned when any owned sku's install data lists its id.
	 */
	public boolean isOwned(int lessonId){

		for(ChemProProduct chemProProduct : getOwnedProducts()){
			String sku = chemProProduct.getSku();
			if(installData.get(sku).contains(lessonId)){
				return true;
			}
		}
		return false;
	}
	
}
