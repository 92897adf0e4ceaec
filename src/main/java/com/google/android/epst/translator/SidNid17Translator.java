/*
 * Selects the seventeenth home SID/NID pair, at zero-based INDEX 16.
 */
package com.google.android.epst.translator;

public class SidNid17Translator extends SidNidTranslator {

    public SidNid17Translator() {
        super.INDEX = 16;
    }
}
