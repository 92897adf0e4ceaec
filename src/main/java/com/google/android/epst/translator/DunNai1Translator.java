/*
 * Binds DunNaiTranslator to index 1, which is sent as hex "01".
 */
package com.google.android.epst.translator;

public class DunNai1Translator extends DunNaiTranslator {

	public DunNai1Translator() {
		 super(1);
	}

}
