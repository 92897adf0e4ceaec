/*
 * Selects the seventh home SID/NID pair, at zero-based INDEX 6.
 */
package com.google.android.epst.translator;

public class SidNid7Translator extends SidNidTranslator {

    public SidNid7Translator() {
        super.INDEX = 6;
    }
}
