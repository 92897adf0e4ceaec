/*
 * A HaSpiTranslator fixed to the constructor arguments 4 and 2501, adding nothing else.
 */
package com.google.android.epst.translator;

public class HaSpi4Translator
	extends HaSpiTranslator {
	public HaSpi4Translator() {
		super(4, 2501);
	}
}
