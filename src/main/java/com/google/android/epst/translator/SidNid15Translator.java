/*
 * Selects the fifteenth home SID/NID pair, at zero-based INDEX 14.
 */
package com.google.android.epst.translator;

public class SidNid15Translator extends SidNidTranslator {

    public SidNid15Translator() {
        super.INDEX = 14;
    }
}
