/*
 * Sets the ADDRESS field inherited from NumberTranslator to "107".
 */
package com.google.android.epst.translator;

public class Number9Translator extends NumberTranslator {

    public Number9Translator() {
        ADDRESS = "107";
    }
}
