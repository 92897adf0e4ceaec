/*
 * Sets the ADDRESS field inherited from NumberTranslator to "105".
 */
package com.google.android.epst.translator;

public class Number7Translator extends NumberTranslator {

    public Number7Translator() {
        ADDRESS = "105";
    }
}
