/*
 * Callback CPInventoryRepo fires on first inventory load and later changes.
 */
package com.sydarex.chempro.iap.igor;

public interface CPInventoryObserver {

	public void onInventoryUpdated();
	
}
