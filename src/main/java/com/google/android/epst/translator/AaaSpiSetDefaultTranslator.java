/*
 * SPI-set option translator for index 0, paired with item id 2101.
 */
package com.google.android.epst.translator;

public class AaaSpiSetDefaultTranslator
	extends AaaSpiSetTranslator {
	public AaaSpiSetDefaultTranslator() {
		super(0, 2101);
	}
}
