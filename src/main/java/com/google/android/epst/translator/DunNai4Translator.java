/*
 * Binds DunNaiTranslator to index 4, which is sent as hex "04".
 */
package com.google.android.epst.translator;

public class DunNai4Translator extends DunNaiTranslator {

	public DunNai4Translator() {
		 super(4);
	}

}
