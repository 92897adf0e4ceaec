/*
 * A HaSpiTranslator fixed to the constructor arguments 3 and 2401, adding nothing else.
 */
package com.google.android.epst.translator;

public class HaSpi3Translator
	extends HaSpiTranslator {
	public HaSpi3Translator() {
		super(3, 2401);
	}
}
