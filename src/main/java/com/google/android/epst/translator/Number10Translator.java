/*
 * Sets the ADDRESS field inherited from NumberTranslator to "108".
 */
package com.google.android.epst.translator;

public class Number10Translator extends NumberTranslator {

    public Number10Translator() {
        ADDRESS = "108";
    }
}
