/*
 * Sets the ADDRESS field inherited from NumberTranslator to "106".
 */
package com.google.android.epst.translator;

public class Number8Translator extends NumberTranslator {

    public Number8Translator() {
        ADDRESS = "106";
    }
}
