/*
 * Stores the current product for each sku in a HashMap keyed by product sku and answers catalogue
 * queries from it. updateProducts merges a fresh batch through updateProduct, which adds new skus
 * and replaces existing ones but never removes any, and reports whether any sku was new or changed
 * purchased or owned state; it also rebuilds the unpurchased list from that batch. The filtered
 * getters build a new list on each call in map iteration order, while getAllProducts sorts by sku
 * for a null order and by display order for PREDEFINED.
 */
package com.sydarex.chempro.iap.igor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChemProProducts extends HashMap<String, ChemProProduct>{
	
	/**
	 * getAllProducts handles only PREDEFINED and null; the other values leave the map's iteration
	 * order.
	 */
	public enum SortOrder {

        PREDEFINED,
		PURCHASED_FIRST,
		UNPURCHASED_FIRST,
		INSTALLED_FIRST,
		UNINSTALLED_FIRST,
	}
	
	/**
	 * Null until the first updateProducts call; filled only from that call's batch.
	 */
	private ArrayList<ChemProProduct> unpurchasedProducts;
    
    public ArrayList<ChemProProduct> getPurchasedProducts(){

        ArrayList<ChemProProduct> purchasedProducts = new ArrayList<>();

        for(ChemProProduct product : values()){

            if(product.isPurchased()){
                purchasedProducts.add(product);
            }
        }

        return purchasedProducts;
    }

    public ArrayList<ChemProProduct> getOwnedProducts(){

        ArrayList<ChemProProduct> ownedProducts = new ArrayList<>();

        for(ChemProProduct product : values()){

            if(product.isOwned()){
                ownedProducts.add(product);
            }
        }

        return ownedProducts;
    }

    public ArrayList<ChemProProduct> getUnpurchasedProducts(){
        // Returns the stored list itself, so a caller's changes persist until the next
        // updateProducts.
        return unpurchasedProducts;
    }

    public ArrayList<ChemProProduct> getAllForSaleProducts(){

        ArrayList<ChemProProduct> allProducts = getAllProducts(SortOrder.PREDEFINED);

        Iterator<ChemProProduct> allProductsIterator = allProducts.iterator();

        while(allProductsIterator.hasNext()){

            ChemProProduct product = allProductsIterator.next();

            if(product.isLegacy()){
                // Removing through the iterator keeps the loop valid; a list remove here would
                // throw ConcurrentModificationException.
                allProductsIterator.remove();
            }
        }

        return allProducts;
    }

    public ArrayList<ChemProProduct> getAllProducts(){

        return getAllProducts(SortOrder.PURCHASED_FIRST);
    }

	public ArrayList<ChemProProduct> getAllProducts(SortOrder sortOrder){
		
		ArrayList<ChemProProduct> allProductsSorted = new ArrayList<>(values());
        PropertyComparator propertyComparator;

		// Null sorts by sku with String.compareTo, which is lexicographic: "b10" comes before
		// "b2".
		if(sortOrder == null){
			propertyComparator = getSkuComparator(null);
            Collections.sort(allProductsSorted, propertyComparator);
		}
        else {

            switch (sortOrder){

                case PREDEFINED:
                    
                    Comparator<ChemProProduct> comparator = new Comparator<ChemProProduct>() {

                        @Override
                        public int compare(ChemProProduct lhs, ChemProProduct rhs) {
                            // Ascending display order; Collections.sort is stable, so equal orders
                            // keep their map iteration order. Orders 3 and 1 give 1 then 3.
                            return lhs.getDisplayOrder() - rhs.getDisplayOrder();
                        }
                    };

                    Collections.sort(allProductsSorted, comparator);
                    break;
            }
		}
		
		return allProductsSorted;
	}

	/**
	 * Chains each comparator to the one after it and returns the first; an empty list makes get(0)
	 * throw.
	 */
	private static PropertyComparator sortBySortableLayerList(List<PropertyComparator> propertyComparators){

		for(int i = 0; i < propertyComparators.size() - 1; i ++){

			PropertyComparator currentComparator = propertyComparators.get(i);
			PropertyComparator nextComparator = propertyComparators.get(i + 1);

			currentComparator.setNextComparator(nextComparator);
		}

		return propertyComparators.get(0);
	}
	

	private static PropertyComparator getSkuComparator(PropertyComparator nextComparator){

        PropertyComparator skuComparator = new PropertyComparator(nextComparator) {

            @Override
            public int compareWithNextLayerIfEqual(ChemProProduct productA, ChemProProduct productB) {

                String aRank = productA.getSku();
                String bRank = productB.getSku();

                return aRank.compareTo(bRank);
            }
        };

		return skuComparator;
	}

    /**
     * True when any sku is new or its purchased or owned flag flipped. Other differences, such as price or
     * title, replace the stored product but don't count as an update.
     */
    public boolean updateProducts(Map<String, ChemProProduct> newProductsMap){
        boolean isUpdated = false;

        unpurchasedProducts = new ArrayList<>();

        for(ChemProProduct product: newProductsMap.values()){

            // Called for every product without short-circuiting, so each one is stored even after
            // a change is found.
            if(updateProduct(product)){
                isUpdated = true;
            }

            if(!product.isPurchased() && !product.isPurchased()){
                unpurchasedProducts.add(product);
            }
        }

        return isUpdated;
    }

    /**
     * The incoming product always replaces the stored one. Only a new key or a change in purchased
     * or owned state counts as an update.
     */
    protected boolean updateProduct(ChemProProduct product){

        // Products are never removed, only added or replaced with the newer version
        boolean isUpdated = false;
        String key = product.getSku();

        if(containsKey(key)){

            // there is already a product for this sku id
            ChemProProduct oldProduct = get(key);

            // An old unpurchased product replaced by a purchased one reports true; a product whose
            // only change is its price reports false.
            if(oldProduct.isPurchased() != product.isPurchased() || oldProduct.isOwned() != product.isOwned()){
                isUpdated = true;
            }

            // this will overwrite oldProduct in the map
            put(product.getSku(), product);
        }
        else {
            put(product.getSku(), product);
            isUpdated = true;
        }

        return isUpdated;
    }
}
