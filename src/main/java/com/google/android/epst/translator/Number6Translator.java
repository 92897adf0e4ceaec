/*
 * Sets the ADDRESS field inherited from NumberTranslator to "104".
 */
package com.google.android.epst.translator;

public class Number6Translator extends NumberTranslator {

    public Number6Translator() {
        ADDRESS = "104";
    }
}
