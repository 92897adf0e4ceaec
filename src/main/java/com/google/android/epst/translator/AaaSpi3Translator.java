/*
 * Binds the SPI translator to index 3 and item id 2401.
 */
package com.google.android.epst.translator;

public class AaaSpi3Translator
	extends AaaSpiTranslator {
	public AaaSpi3Translator() {
		super(3, 2401);
	}
}
