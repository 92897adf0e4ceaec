/*
 * Binds the shared authenticator translator to index 5, addressed as "05".
 */
package com.google.android.epst.translator;

public class MnAuth5Translator extends MnAuthTranslator {
	public MnAuth5Translator(){
		 super(5);
	}
}
