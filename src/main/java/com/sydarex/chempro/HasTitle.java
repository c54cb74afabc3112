package com.sydarex.chempro;

/**
 * For items that have a String title in them
 *
 */
public interface HasTitle {
	
	/**
	 * Implementers supply the title text for the item.
	 */
	public String getTitle();
}
