/*
 * Binds the shared authenticator translator to index 3, addressed as "03".
 */
package com.google.android.epst.translator;

public class MnAuth3Translator extends MnAuthTranslator {
	public MnAuth3Translator(){
		 super(3);
	}
}
