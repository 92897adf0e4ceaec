/*
 * Binds the SPI-set option translator to index 4 and item id 2501.
 */
package com.google.android.epst.translator;

public class AaaSpiSet4Translator
	extends AaaSpiSetTranslator {
	public AaaSpiSet4Translator() {
		super(4, 2501);
	}
}
