/*
 * Binds DunNaiTranslator to index 2, which is sent as hex "02".
 */
package com.google.android.epst.translator;

public class DunNai2Translator extends DunNaiTranslator {

	public DunNai2Translator() {
		 super(2);
	}

}
