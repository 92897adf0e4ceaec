/*
 * A HaSpiTranslator fixed to the constructor arguments 1 and 3402, adding nothing else.
 */
package com.google.android.epst.translator;

public class HaSpiDataTranslator
	extends HaSpiTranslator {
	public HaSpiDataTranslator() {
		super(1, 3402);
	}
}
