/*
 * Sets the ADDRESS field inherited from NumberTranslator to "102".
 */
package com.google.android.epst.translator;

public class Number4Translator extends NumberTranslator {

    public Number4Translator() {
        ADDRESS = "102";
    }
}
