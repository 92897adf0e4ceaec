/*
 * Sets the inherited DIAL_I entry key ADDRESS to "107".
 */
package com.google.android.epst.translator;

public class Name9Translator extends NameTranslator {

    public Name9Translator() {
        ADDRESS = "107";
    }
}
