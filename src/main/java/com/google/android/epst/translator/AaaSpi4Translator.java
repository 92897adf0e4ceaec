/*
 * Binds the SPI translator to index 4 and item id 2501.
 */
package com.google.android.epst.translator;

public class AaaSpi4Translator
	extends AaaSpiTranslator {
	public AaaSpi4Translator() {
		super(4, 2501);
	}
}
