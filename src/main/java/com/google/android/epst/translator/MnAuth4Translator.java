/*
 * Binds the shared authenticator translator to index 4, addressed as "04".
 */
package com.google.android.epst.translator;

public class MnAuth4Translator extends MnAuthTranslator {
	public MnAuth4Translator(){
		 super(4);
	}
}
