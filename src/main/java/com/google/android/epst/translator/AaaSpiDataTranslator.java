/*
 * SPI translator for index 1, paired with item id 3402.
 */
package com.google.android.epst.translator;

public class AaaSpiDataTranslator
	extends AaaSpiTranslator {
	public AaaSpiDataTranslator() {
		super(1, 3402);
	}
}
