/*
 * Sets the inherited DIAL_I entry key ADDRESS to "103".
 */
package com.google.android.epst.translator;

public class Name5Translator extends NameTranslator {

    public Name5Translator() {
        ADDRESS = "103";
    }
}
