/*
 * Binds DunNaiTranslator to index 0, which is sent as hex "00".
 */
package com.google.android.epst.translator;

public class DunNai0Translator extends DunNaiTranslator {

	public DunNai0Translator() {
		 super(0);
	}

}
