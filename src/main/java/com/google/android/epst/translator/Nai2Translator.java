/*
 * Binds the shared NAI translation to index 2, which is sent as key "02".
 */
package com.google.android.epst.translator;

public class Nai2Translator extends NaiTranslator {

    public Nai2Translator() {
        super(2);
    }
}
