/*
 * Selects the fifth home SID/NID pair, at zero-based INDEX 4.
 */
package com.google.android.epst.translator;

public class SidNid5Translator extends SidNidTranslator {

    public SidNid5Translator() {
        super.INDEX = 4;
    }
}
