/*
 * Binds DunNaiTranslator to index 5, which is sent as hex "05".
 */
package com.google.android.epst.translator;

public class DunNai5Translator extends DunNaiTranslator {

	public DunNai5Translator() {
		 super(5);
	}

}
