/*
 * Binds the shared authenticator translator to index 0, addressed as "00".
 */
package com.google.android.epst.translator;

public class MnAuthDefaultTranslator extends MnAuthTranslator {
	public MnAuthDefaultTranslator(){
		 super(0);
	}
}
