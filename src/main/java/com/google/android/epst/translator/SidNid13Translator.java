/*
 * Selects the thirteenth home SID/NID pair, at zero-based INDEX 12.
 */
package com.google.android.epst.translator;

public class SidNid13Translator extends SidNidTranslator {

    public SidNid13Translator() {
        super.INDEX = 12;
    }
}
