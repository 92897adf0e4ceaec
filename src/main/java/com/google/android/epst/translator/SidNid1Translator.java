/*
 * Selects the first home SID/NID pair, at zero-based INDEX 0.
 */
package com.google.android.epst.translator;

public class SidNid1Translator extends SidNidTranslator {

    public SidNid1Translator() {
        super.INDEX = 0;
    }
}
