/*
 * Binds the SPI-set option translator to index 3 and item id 2401.
 */
package com.google.android.epst.translator;

public class AaaSpiSet3Translator
	extends AaaSpiSetTranslator {
	public AaaSpiSet3Translator() {
		super(3, 2401);
	}
}
