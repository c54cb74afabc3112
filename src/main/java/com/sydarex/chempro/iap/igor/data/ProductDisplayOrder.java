/*
 * Gives each purchasable SKU its place in the product list, with lower numbers shown first and
 * combo_pack shown before the single packs.
 */
package com.sydarex.chempro.iap.igor.data;

import java.util.HashMap;
import java.util.Map;

public class ProductDisplayOrder {
	/**
	 * Only combo_pack and lespack_1 to lespack_7 have a place, so lespack_8 and lespack_9 get no
	 * rank.
	 */
	private static final Map<String, Integer> displayOrderMap = createDisplayOrderMap();

	private static Map<String, Integer> createDisplayOrderMap() {
		Map<String, Integer> skuDisplayOrderMap = new HashMap<String, Integer>();
		
		skuDisplayOrderMap.put("combo_pack",  1);
		skuDisplayOrderMap.put("lespack_1",   2);
		skuDisplayOrderMap.put("lespack_2",   3);
		skuDisplayOrderMap.put("lespack_3",   4);
		skuDisplayOrderMap.put("lespack_4",   5);
		skuDisplayOrderMap.put("lespack_5",   6);
		skuDisplayOrderMap.put("lespack_6",   7);
		skuDisplayOrderMap.put("lespack_7",   8);

		return skuDisplayOrderMap;
	}

	/**
	 * Returns -1 for any SKU without a place, for example get("lespack_8").
	 */
	public static int get(String sku) {
		return (displayOrderMap.get(sku) != null ? displayOrderMap.get(sku) : -1);
	}


}
