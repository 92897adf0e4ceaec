/*
 * Sets the inherited DIAL_I entry key ADDRESS to "104".
 */
package com.google.android.epst.translator;

public class Name6Translator extends NameTranslator {

    public Name6Translator() {
        ADDRESS = "104";
    }
}
