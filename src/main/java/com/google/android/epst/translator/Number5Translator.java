/*
 * Sets the ADDRESS field inherited from NumberTranslator to "103".
 */
package com.google.android.epst.translator;

public class Number5Translator extends NumberTranslator {

    public Number5Translator() {
        ADDRESS = "103";
    }
}
