/*
 * SPI translator for index 0, paired with item id 2101.
 */
package com.google.android.epst.translator;

public class AaaSpiDefaultTranslator
	extends AaaSpiTranslator {
	public AaaSpiDefaultTranslator() {
		super(0, 2101);
	}
}
