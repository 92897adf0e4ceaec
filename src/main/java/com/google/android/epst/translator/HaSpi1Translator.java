/*
 * A HaSpiTranslator fixed to the constructor arguments 1 and 2201, adding nothing else.
 */
package com.google.android.epst.translator;

public class HaSpi1Translator
	extends HaSpiTranslator {
	public HaSpi1Translator() {
		super(1, 2201);
	}
}
