/*
 * Binds the SPI-set option translator to index 5 and item id 2601.
 */
package com.google.android.epst.translator;

public class AaaSpiSet5Translator
	extends AaaSpiSetTranslator {
	public AaaSpiSet5Translator() {
		super(5, 2601);
	}
}
