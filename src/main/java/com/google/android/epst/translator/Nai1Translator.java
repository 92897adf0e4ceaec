/*
 * Binds the shared NAI translation to index 1, which is sent as key "01".
 */
package com.google.android.epst.translator;

public class Nai1Translator extends NaiTranslator {

    public Nai1Translator() {
        super(1);
    }
}
