package com.sydarex.chempro.iap.igor.data;

import java.util.HashMap;
import java.util.Map;

public class ProductDisplayOrder {
	private static final Map<String, Integer> displayOrderMap = createDisplayOrderMap();

	private static Map<String, Integer> createDisplayOrderMap() {
		Map<String, Integer> skuImageIdMap = new HashMap<String, Integer>();
		
		skuImageIdMap.put("combo_pack",  1);
		skuImageIdMap.put("lespack_1",   2);
		skuImageIdMap.put("lespack_2",   3);
		skuImageIdMap.put("lespack_3",   4);
		skuImageIdMap.put("lespack_4",   5);
		skuImageIdMap.put("lespack_5",   6);
		skuImageIdMap.put("lespack_6",   7);
		skuImageIdMap.put("lespack_7",   8);

		return skuImageIdMap;
	}

	public static int get(String sku) {
		return (displayOrderMap.get(sku) != null ? displayOrderMap.get(sku) : -1);
	}


}
