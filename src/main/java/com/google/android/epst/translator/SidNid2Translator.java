/*
 * Selects the second home SID/NID pair, at zero-based INDEX 1.
 */
package com.google.android.epst.translator;

public class SidNid2Translator extends SidNidTranslator {

    public SidNid2Translator() {
        super.INDEX = 1;
    }
}
