/*
 * Binds DmuPKTranslator to index 5, which is sent as hex "05".
 */
package com.google.android.epst.translator;

public class DmuPK5Translator extends DmuPKTranslator {

	public DmuPK5Translator() {
		 super(5);
	}

}
