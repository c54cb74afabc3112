/*
 * Maps SKUs to drawable resource ids for product images; the single packs use their own drawables
 * and combo_pack uses icon_combo.
 */
package com.sydarex.chempro.iap.igor.data;

import com.sydarex.chempro.R;

import java.util.HashMap;
import java.util.Map;

public class ProductImageIds {
	/**
	 * Built once when the class loads; lespack_8 and lespack_9 have no entry.
	 */
	private static final Map<String, Integer> skuImageIdMap = createImageIdMap();

	private static Map<String, Integer> createImageIdMap() {
		Map<String, Integer> skuImageIdMap = new HashMap<String, Integer>();

		skuImageIdMap.put("lespack_1", R.drawable.lespack1);
		skuImageIdMap.put("lespack_2", R.drawable.lespack2);
		skuImageIdMap.put("lespack_3", R.drawable.lespack3);
		skuImageIdMap.put("lespack_4", R.drawable.lespack4);
		skuImageIdMap.put("lespack_5", R.drawable.lespack5);
		skuImageIdMap.put("lespack_6", R.drawable.lespack6);
		skuImageIdMap.put("lespack_7", R.drawable.lespack7);
		skuImageIdMap.put("combo_pack", R.drawable.icon_combo);

		return skuImageIdMap;
	}

	/**
	 * Returns -1 when the SKU has no image, so callers must test for -1 before passing the value
	 * on as a drawable id.
	 */
	public static int get(String sku) {
		return (skuImageIdMap.get(sku) != null ? skuImageIdMap.get(sku) : -1);
	}

}
