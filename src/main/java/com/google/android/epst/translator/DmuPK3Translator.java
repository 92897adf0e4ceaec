/*
 * Binds DmuPKTranslator to index 3, which is sent as hex "03".
 */
package com.google.android.epst.translator;

public class DmuPK3Translator extends DmuPKTranslator {

	public DmuPK3Translator() {
		 super(3);
	}

}
