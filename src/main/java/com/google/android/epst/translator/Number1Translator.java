/*
 * Sets the ADDRESS field inherited from NumberTranslator to "99".
 */
package com.google.android.epst.translator;

public class Number1Translator extends NumberTranslator {

    public Number1Translator() {
        ADDRESS = "99";
    }
}
