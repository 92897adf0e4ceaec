/*
 * Binds the SPI translator to index 1 and item id 2201.
 */
package com.google.android.epst.translator;

public class AaaSpi1Translator
	extends AaaSpiTranslator {
	public AaaSpi1Translator() {
		super(1, 2201);
	}
}
