package com.sydarex.chempro.iap.igor;

import com.google.inject.Inject;
import com.sydarex.chempro.iap.google_util.Purchase;
import com.sydarex.chempro.iap.google_util.SkuDetails;
import com.sydarex.chempro.iap.igor.data.ProductDisplayOrder;
import com.sydarex.chempro.iap.igor.data.ProductSkus;
import com.sydarex.chempro.resources.ResourceHandler;

import java.util.List;

/**
 * Builds products with the legacy flag, ownership and lesson pack description filled in.
 */
public class ChemProProductFactory {

	private final String[] lessonPackDescriptions;
	
	@Inject
	public ChemProProductFactory(){

		// Read once. Index is display order minus one.
		lessonPackDescriptions = ResourceHandler.getLessonPackDescriptions();
	}

	/**
	 * A sku is owned when it was purchased itself, or when ownedMap lists it under any purchased
	 * sku. For example, if ownedMap maps P to [L1, L2] and P is purchased, L1 and L2 are owned.
	 */
	private boolean isOwned(String sku, List<String> purchasedSkus){

		boolean isOwned;
		
		if(purchasedSkus.contains(sku)){
			isOwned = true;
			return isOwned;
		}
		
		// A sku is also owned when a purchased sku includes it
		for(String purchasedSku : purchasedSkus){
			
			List<String> ownedLessonSkus = ProductSkus.ownedMap.get(purchasedSku);
			
			if(ownedLessonSkus != null && ownedLessonSkus.contains(sku)){
				isOwned = true;
				return isOwned;
			}
		}
		
		isOwned = false;
		
		return isOwned;
	}

    private void setDescription(ChemProProduct product){

        int displayOrder = ProductDisplayOrder.get(product.getSku());

        // Display order 3 reads description index 2. The array needs at least as many entries as
        // the highest display order, or this throws.
        if(displayOrder > 0){
            // then this sku is connected to a lesson pack
            product.setDescription(lessonPackDescriptions[displayOrder -1]);
        }
    }

	public ChemProProduct getNewProduct(SkuDetails skuDetails, List<String> purchasedSkus){

        // This one gets set at the time of creation. Not as the product itself gets updated
		boolean isLegacy = ProductSkus.legacySkus.contains(skuDetails.getSku());

		boolean isOwned = isOwned(skuDetails.getSku(), purchasedSkus);

		ChemProProduct product = new ChemProProduct(skuDetails, isLegacy, isOwned);

		setDescription(product);

		return product;
	}

    /**
     * Does not consult the purchased sku list, because a purchased product is owned outright.
     */
    public ChemProProduct getNewProduct(SkuDetails skuDetails, boolean developerPayloadVerified, Purchase purchase){

        // This one gets set at the time of creation. Not as the product itself gets updated
        boolean isLegacy = ProductSkus.legacySkus.contains(skuDetails.getSku());

        // For purchased products, isOwned is always true
        ChemProProduct product = new ChemProProduct(skuDetails, developerPayloadVerified, purchase, isLegacy, true);

        setDescription(product);

        return product;
    }
}
