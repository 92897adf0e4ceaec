/*
 * Sets the ADDRESS field inherited from NumberTranslator to "101".
 */
package com.google.android.epst.translator;

public class Number3Translator extends NumberTranslator {

    public Number3Translator() {
        ADDRESS = "101";
    }
}
