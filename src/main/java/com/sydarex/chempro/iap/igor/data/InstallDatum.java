/*
 * Pairs a SKU with a closed range, so both ends are included: ("lespack_1", 10, 19) covers ten
 * values.
 */
package com.sydarex.chempro.iap.igor.data;

import com.google.common.collect.Range;

public class InstallDatum {
	private final String sku;
	private final Range<Integer> range;

	public InstallDatum(String sku, int start, int end) {
		this.sku = sku;
		range = Range.closed(start, end);
	}

	public String getSku() {
		return sku;
	}

	public Range<Integer> getRange() {
		return range;
	}
}
