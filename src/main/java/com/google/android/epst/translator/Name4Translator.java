/*
 * Sets the inherited DIAL_I entry key ADDRESS to "102".
 */
package com.google.android.epst.translator;

public class Name4Translator extends NameTranslator {

    public Name4Translator() {
        ADDRESS = "102";
    }
}
