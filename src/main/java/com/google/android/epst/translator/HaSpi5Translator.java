/*
 * A HaSpiTranslator fixed to the constructor arguments 5 and 2601, adding nothing else.
 */
package com.google.android.epst.translator;

public class HaSpi5Translator
	extends HaSpiTranslator {
	public HaSpi5Translator() {
		super(5, 2601);
	}
}
