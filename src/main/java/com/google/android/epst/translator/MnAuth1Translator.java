/*
 * Binds the shared authenticator translator to index 1, addressed as "01".
 */
package com.google.android.epst.translator;

public class MnAuth1Translator extends MnAuthTranslator {
	public MnAuth1Translator(){
		 super(1);
	}
}
