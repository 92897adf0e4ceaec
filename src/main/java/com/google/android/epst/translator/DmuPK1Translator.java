/*
 * Binds DmuPKTranslator to index 1, which is sent as hex "01".
 */
package com.google.android.epst.translator;

public class DmuPK1Translator extends DmuPKTranslator {

	public DmuPK1Translator() {
		 super(1);
	}

}
