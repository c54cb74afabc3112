/*
 * Maps each lesson pack SKU to the closed range of integers it installs, filled once when the
 * singleton is built. Single packs each cover ten values, from 10–19 up to 70–79, and the bundle
 * SKUs cover their members' ranges joined together.
 */
package com.sydarex.chempro.iap.igor.data;

import com.google.common.collect.Range;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

@Singleton
public class InstallData {
	private Map<String, Range<Integer>> installData;

	@Inject
	public InstallData() {
		this.installData = new HashMap<String, Range<Integer>>(8);

		initialize();
	}

	/**
	 * Returns null for any SKU not put in by initialize, so callers must check before using the
	 * range.
	 */
	public Range<Integer> get(String sku) {
		return this.installData.get(sku);
	}

	/**
	 * The bundle ranges match ProductSkus.ownedMap: lespack_8 owns packs 1–4, and 10–19 through
	 * 40–49 join to 10–49; lespack_9 owns packs 5–7, giving 50–79; combo_pack owns packs 1–7,
	 * giving 10–79.
	 */
	private void initialize() {

		InstallDatum allLessons = new InstallDatum("combo_pack", 10, 79);
		InstallDatum pack1 = new InstallDatum("lespack_1", 10, 19);
		InstallDatum pack2 = new InstallDatum("lespack_2", 20, 29);
		InstallDatum pack3 = new InstallDatum("lespack_3", 30, 39);
		InstallDatum pack4 = new InstallDatum("lespack_4", 40, 49);
		InstallDatum pack5 = new InstallDatum("lespack_5", 50, 59);
		InstallDatum pack6 = new InstallDatum("lespack_6", 60, 69);
		InstallDatum pack7 = new InstallDatum("lespack_7", 70, 79);
		InstallDatum pack8 = new InstallDatum("lespack_8", 10, 49);
		InstallDatum pack9 = new InstallDatum("lespack_9", 50, 79);

		installData.put(allLessons.getSku(), allLessons.getRange());
		installData.put(pack1.getSku(), pack1.getRange());
		installData.put(pack2.getSku(), pack2.getRange());
		installData.put(pack3.getSku(), pack3.getRange());
		installData.put(pack4.getSku(), pack4.getRange());
		installData.put(pack5.getSku(), pack5.getRange());
		installData.put(pack6.getSku(), pack6.getRange());
		installData.put(pack7.getSku(), pack7.getRange());
		installData.put(pack8.getSku(), pack8.getRange());
		installData.put(pack9.getSku(), pack9.getRange());

	}

}
