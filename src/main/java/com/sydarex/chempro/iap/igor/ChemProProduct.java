/*
 * Wraps one billing SkuDetails, plus its Purchase when bought, with the app's own legacy, owned
 * and purchased flags. The first constructor builds an unbought product with no purchase; the
 * second marks it purchased and keeps the purchase. Details, purchase, legacy flag and image id
 * are fixed at construction, while purchased state, payload verification and description can
 * change later.
 */
package com.sydarex.chempro.iap.igor;

import com.sydarex.chempro.iap.google_util.Purchase;
import com.sydarex.chempro.iap.google_util.SkuDetails;
import com.sydarex.chempro.iap.igor.data.ProductDisplayOrder;
import com.sydarex.chempro.iap.igor.data.ProductImageIds;

public class ChemProProduct {

	private final SkuDetails skuDetails;
	private final Purchase purchase;
	private final boolean isLegacy;
	private final int imageId;
	
	private boolean isOwned;
	private boolean isPurchased;
	private String description;
	boolean developerPayloadVerified;
	
	public ChemProProduct(SkuDetails skuDetails, boolean isLegacy, boolean isOwned) {
		
		this.skuDetails = skuDetails;
		this.isPurchased = false;
		this.developerPayloadVerified = false;
		this.purchase = null;
		
		this.isLegacy = isLegacy;
		this.isOwned = isOwned;

		// Image id is looked up once from the details' sku; 0 means no image, as hasImageResource
		// shows.
		this.imageId = ProductImageIds.get(this.skuDetails.getSku());
	}

    public ChemProProduct(SkuDetails skuDetails, boolean developerPayloadVerified, Purchase purchase, boolean isLegacy, boolean isOwned) {

        this.skuDetails = skuDetails;
        this.isPurchased = true;
        this.developerPayloadVerified = developerPayloadVerified;
        this.purchase = purchase;

        this.isLegacy = isLegacy;
        this.isOwned = isOwned;

        this.imageId = ProductImageIds.get(this.skuDetails.getSku());
    }

    public Object getValueOfProperty(Enum property){
        return null;
    }

	public boolean isLegacy() {
		return isLegacy;
	}
	
	public boolean isOwned() {
		return isOwned;
	}
	
	public boolean isPurchased() {
		return isPurchased;
	}

	/**
	 * Changes only isPurchased. isOwned comes from an inventory query, which
	 * CPInventoryRepo.update asks for after a purchase.
	 */
	public void setPurchased(boolean isPurchased) {
		this.isPurchased = isPurchased;
	}

	public String getTitle() {
		return skuDetails.getTitle();
	}

	public String getPrice() {
		return skuDetails.getPrice();
	}

	public String getDescription() {
		return description;
	}

	public String getSku() {
        // Uses the purchase's sku when one exists, otherwise the details' sku; products from the
        // first constructor always take the details' sku.
        return (purchase != null)? purchase.getSku() : skuDetails.getSku();
	}

	/**
	 * Looked up on every call from the current sku.
	 */
	public int getDisplayOrder(){
		return ProductDisplayOrder.get(getSku());
	}
	
	public boolean hasImageResource(){
		return (imageId > 0);
	}

	/** Can return 0 if no resource is found */
	public int getImageId(){
		return imageId;
	}

	public void setDeveloperPayloadVerified(boolean verified){
		this.developerPayloadVerified = verified;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
