/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.sydarex.chempro;

public class PrefsHelper {}
