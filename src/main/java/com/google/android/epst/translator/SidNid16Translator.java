/*
 * Selects the sixteenth home SID/NID pair, at zero-based INDEX 15.
 */
package com.google.android.epst.translator;

public class SidNid16Translator extends SidNidTranslator {

    public SidNid16Translator() {
        super.INDEX = 15;
    }
}
