/*
 * Uses NAI index 1, key "01", the same index as Nai1Translator.
 */
package com.google.android.epst.translator;

public class NaiDataTranslator extends NaiTranslator {

    public NaiDataTranslator() {
        super(1);
    }
}
