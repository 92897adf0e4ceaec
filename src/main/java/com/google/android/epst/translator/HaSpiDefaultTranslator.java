/*
 * A HaSpiTranslator fixed to the constructor arguments 0 and 2101, adding nothing else.
 */
package com.google.android.epst.translator;

public class HaSpiDefaultTranslator
	extends HaSpiTranslator {
	public HaSpiDefaultTranslator() {
		super(0, 2101);
	}
}
