/*
 * Binds the shared NAI translation to index 4, which is sent as key "04".
 */
package com.google.android.epst.translator;

public class Nai4Translator extends NaiTranslator {

    public Nai4Translator() {
        super(4);
    }
}
