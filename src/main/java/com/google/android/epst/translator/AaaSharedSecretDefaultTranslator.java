/*
 * Shared-secret translator for index 0, paired with item id 2110.
 */
package com.google.android.epst.translator;

public class AaaSharedSecretDefaultTranslator
	extends AaaSharedSecretTranslator {
	public AaaSharedSecretDefaultTranslator() {
		super(0, 2110);
	}
}
