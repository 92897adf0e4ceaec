/*
 * A HaSpiTranslator fixed to the constructor arguments 2 and 2301, adding nothing else.
 */
package com.google.android.epst.translator;

public class HaSpi2Translator
	extends HaSpiTranslator {
	public HaSpi2Translator() {
		super(2, 2301);
	}
}
