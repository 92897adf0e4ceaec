/*
 * Sets the inherited DIAL_I entry key ADDRESS to "99".
 */
package com.google.android.epst.translator;

public class Name1Translator extends NameTranslator {

    public Name1Translator() {
        ADDRESS = "99";
    }
}
