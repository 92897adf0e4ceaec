/*
 * Sets the inherited DIAL_I entry key ADDRESS to "100".
 */
package com.google.android.epst.translator;

public class Name2Translator extends NameTranslator {

    public Name2Translator() {
        ADDRESS = "100";
    }
}
