/*
 * Holds app-wide constant flags and the extension used for temporary files.
 */
package com.sydarex.chempro.macros;

public class Macros {
	
	public static final String TEMP_EXTENTION = "temp";

	public static final boolean IS_PRODUCTION = true;
	public static final boolean SHOW_LEGACY_PRODUCTS = false;
	
	
}
