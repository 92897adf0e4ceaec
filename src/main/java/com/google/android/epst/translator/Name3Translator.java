/*
 * Sets the inherited DIAL_I entry key ADDRESS to "101".
 */
package com.google.android.epst.translator;

public class Name3Translator extends NameTranslator {

    public Name3Translator() {
        ADDRESS = "101";
    }
}
