/*
 * Selects the nineteenth home SID/NID pair, at zero-based INDEX 18.
 */
package com.google.android.epst.translator;

public class SidNid19Translator extends SidNidTranslator {

    public SidNid19Translator() {
        super.INDEX = 18;
    }
}
