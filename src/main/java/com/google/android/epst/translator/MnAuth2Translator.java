/*
 * Binds the shared authenticator translator to index 2, addressed as "02".
 */
package com.google.android.epst.translator;

public class MnAuth2Translator extends MnAuthTranslator { 
	public MnAuth2Translator(){
		 super(2);
	}
}
