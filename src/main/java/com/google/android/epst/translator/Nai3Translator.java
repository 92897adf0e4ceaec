/*
 * Binds the shared NAI translation to index 3, which is sent as key "03".
 */
package com.google.android.epst.translator;

public class Nai3Translator extends NaiTranslator {

    public Nai3Translator() {
        super(3);
    }
}
