/*
 * Binds DmuPKTranslator to index 4, which is sent as hex "04".
 */
package com.google.android.epst.translator;

public class DmuPK4Translator extends DmuPKTranslator {

	public DmuPK4Translator() {
		 super(4);
	}

}
