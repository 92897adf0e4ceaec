/*
 * Binds DmuPKTranslator to index 2, which is sent as hex "02".
 */
package com.google.android.epst.translator;

public class DmuPK2Translator extends DmuPKTranslator {

	public DmuPK2Translator() {
		 super(2);
	}

}
