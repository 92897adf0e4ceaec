/*
 * Binds DmuPKTranslator to index 0, which is sent as hex "00".
 */
package com.google.android.epst.translator;

public class DmuPKDefaultTranslator extends DmuPKTranslator {

	public DmuPKDefaultTranslator() {
		 super(0);
	}

}
