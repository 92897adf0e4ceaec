/*
 * Selects the eleventh home SID/NID pair, at zero-based INDEX 10.
 */
package com.google.android.epst.translator;

public class SidNid11Translator extends SidNidTranslator {

    public SidNid11Translator() {
        super.INDEX = 10;
    }
}
