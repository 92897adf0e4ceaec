/*
 * Sets the inherited DIAL_I entry key ADDRESS to "105".
 */
package com.google.android.epst.translator;

public class Name7Translator extends NameTranslator {

    public Name7Translator() {
        ADDRESS = "105";
    }
}
