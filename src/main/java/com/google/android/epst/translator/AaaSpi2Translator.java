/*
 * Binds the SPI translator to index 2 and item id 2301.
 */
package com.google.android.epst.translator;

public class AaaSpi2Translator
	extends AaaSpiTranslator {
	public AaaSpi2Translator() {
		super(2, 2301);
	}
}
