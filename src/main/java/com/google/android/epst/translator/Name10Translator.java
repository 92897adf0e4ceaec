/*
 * Sets the inherited DIAL_I entry key ADDRESS to "108".
 */
package com.google.android.epst.translator;

public class Name10Translator extends NameTranslator {

    public Name10Translator() {
        ADDRESS = "108";
    }
}
