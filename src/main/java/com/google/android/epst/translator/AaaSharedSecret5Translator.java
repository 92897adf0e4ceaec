/*
 * Binds the shared-secret translator to index 5 and item id 2610.
 */
package com.google.android.epst.translator;

public class AaaSharedSecret5Translator
	extends AaaSharedSecretTranslator {
	public AaaSharedSecret5Translator() {
		super(5, 2610);
	}
}
