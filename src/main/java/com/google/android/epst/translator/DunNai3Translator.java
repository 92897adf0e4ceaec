/*
 * Binds DunNaiTranslator to index 3, which is sent as hex "03".
 */
package com.google.android.epst.translator;

public class DunNai3Translator extends DunNaiTranslator {

	public DunNai3Translator() {
		 super(3);
	}

}
