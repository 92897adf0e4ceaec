/*
 * Binds the shared-secret translator to index 3 and item id 2410.
 */
package com.google.android.epst.translator;

public class AaaSharedSecret3Translator
	extends AaaSharedSecretTranslator {
	public AaaSharedSecret3Translator() {
		super(3, 2410);
	}
}
