/*
 * Binds the shared-secret translator to index 2 and item id 2310.
 */
package com.google.android.epst.translator;

public class AaaSharedSecret2Translator
	extends AaaSharedSecretTranslator {
	public AaaSharedSecret2Translator() {
		super(2, 2310);
	}
}
