/*
 * Binds the SPI-set option translator to index 1 and item id 2201.
 */
package com.google.android.epst.translator;

public class AaaSpiSet1Translator
	extends AaaSpiSetTranslator {
	public AaaSpiSet1Translator() {
		super(1, 2201);
	}
}
