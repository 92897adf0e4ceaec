/*
 * Binds the SPI translator to index 5 and item id 2601.
 */
package com.google.android.epst.translator;

public class AaaSpi5Translator
	extends AaaSpiTranslator {
	public AaaSpi5Translator() {
		super(5, 2601);
	}
}
