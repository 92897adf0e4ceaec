/*
 * Binds the shared NAI translation to index 5, which is sent as key "05".
 */
package com.google.android.epst.translator;

public class Nai5Translator extends NaiTranslator {

    public Nai5Translator() {
        super(5);
    }
}
