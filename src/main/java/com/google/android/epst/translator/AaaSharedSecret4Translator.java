/*
 * Binds the shared-secret translator to index 4 and item id 2510.
 */
package com.google.android.epst.translator;

public class AaaSharedSecret4Translator
	extends AaaSharedSecretTranslator {
	public AaaSharedSecret4Translator() {
		super(4, 2510);
	}
}
