/*
 * Lists the SKUs queried from the store and which single packs each bundle grants.
 * IgorIAPHandler.queryInventoryAsync passes productSkus when it queries the inventory.
 */
package com.sydarex.chempro.iap.igor.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSkus {

	public final static List<String> productSkus;
	public final static List<String> legacySkus;
	public final static Map<String, List<String>> ownedMap;
	static {
		// The lists come from Arrays.asList, so they have a fixed size and any add or remove
		// throws UnsupportedOperationException.
		productSkus = Arrays.asList("lespack_1",
				"lespack_2", "lespack_3", "lespack_4", "lespack_5",
				"lespack_6", "lespack_7", "lespack_8", "lespack_9",
				"combo_pack");
		legacySkus = Arrays.asList("lespack_8", "lespack_9");
		ownedMap = createOwnedMap();

	}

	/**
	 * Keys are bundle SKUs, and values are the single packs each one includes; combo_pack lists
	 * all seven single packs.
	 */
	private static Map<String, List<String>> createOwnedMap() {
		List<String> semesterOneOwns = Arrays.asList("lespack_1",
				"lespack_2", "lespack_3", "lespack_4");

		List<String> semesterTwoOwns = Arrays.asList("lespack_5",
				"lespack_6", "lespack_7");

		List<String> fullSememesterOwns = Arrays.asList("lespack_1",
				"lespack_2", "lespack_3", "lespack_4", "lespack_5",
				"lespack_6", "lespack_7");

		Map<String, List<String>> ownedMap = new HashMap<String, List<String>>(3);
		ownedMap.put("lespack_8", semesterOneOwns);
		ownedMap.put("lespack_9", semesterTwoOwns);
		ownedMap.put("combo_pack", fullSememesterOwns);
		return ownedMap;
	}

}
