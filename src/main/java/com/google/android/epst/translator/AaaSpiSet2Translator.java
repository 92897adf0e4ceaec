/*
 * Binds the SPI-set option translator to index 2 and item id 2301.
 */
package com.google.android.epst.translator;

public class AaaSpiSet2Translator
	extends AaaSpiSetTranslator {
	public AaaSpiSet2Translator() {
		super(2, 2301);
	}
}
