/*
 * Sets the inherited DIAL_I entry key ADDRESS to "106".
 */
package com.google.android.epst.translator;

public class Name8Translator extends NameTranslator {

    public Name8Translator() {
        ADDRESS = "106";
    }
}
