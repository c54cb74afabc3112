/*
 * Orders ChemProProduct values one property at a time: each subclass compares one property in
 * compareWithNextLayerIfEqual, and ties are passed to a further comparator linked with
 * setNextComparator.
 */
package com.sydarex.chempro.iap.igor;

import java.util.Comparator;

public abstract class PropertyComparator implements
		Comparator<ChemProProduct> {
	private int depthLevel;
	private int maxDepthLevel;
	private PropertyComparator nextComparator;

	public PropertyComparator() {
		this.depthLevel = 0;
	}

	@Deprecated
	public PropertyComparator(PropertyComparator nextComparator) {
		this.depthLevel = 0;
		this.nextComparator = nextComparator;
	}

	public int getDepthLevel() {
		return this.depthLevel;
	}

	public void setNextComparator(PropertyComparator nextComparator) {
		this.nextComparator = nextComparator;
	}

	@Override
	public int compare(ChemProProduct p1, ChemProProduct p2) {
		// Only a zero result with a next comparator set is handed on; without a next comparator a
		// tie stays 0, so sorting leaves those products in either order.
		if (this.nextComparator != null
				&& compareWithNextLayerIfEqual(p1, p2) == 0) {
			return this.nextComparator.compare(p1, p2);
		} else {
			return compareWithNextLayerIfEqual(p1, p2);
		}
	}

	public abstract int compareWithNextLayerIfEqual(
			ChemProProduct p1, ChemProProduct p2);
}
