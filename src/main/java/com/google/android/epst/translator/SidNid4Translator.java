/*
 * Selects the fourth home SID/NID pair, at zero-based INDEX 3.
 */
package com.google.android.epst.translator;

public class SidNid4Translator extends SidNidTranslator {

    public SidNid4Translator() {
        super.INDEX = 3;
    }
}
