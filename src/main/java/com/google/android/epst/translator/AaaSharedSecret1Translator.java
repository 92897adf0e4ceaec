/*
 * Binds the shared-secret translator to index 1 and item id 2210.
 */
package com.google.android.epst.translator;

public class AaaSharedSecret1Translator
	extends AaaSharedSecretTranslator {
	public AaaSharedSecret1Translator() {
		super(1, 2210);
	}
}
