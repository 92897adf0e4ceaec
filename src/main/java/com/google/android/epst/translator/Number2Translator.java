/*
 * Sets the ADDRESS field inherited from NumberTranslator to "100".
 */
package com.google.android.epst.translator;

public class Number2Translator extends NumberTranslator {

    public Number2Translator() {
        ADDRESS = "100";
    }
}
