/*
 * Shared-secret translator for index 1, paired with item id 3409.
 */
package com.google.android.epst.translator;

public class AaaSharedSecretDataTranslator
	extends AaaSharedSecretTranslator {
	public AaaSharedSecretDataTranslator() {
		super(1, 3409);
	}
}
