/*
 * Selects the third home SID/NID pair, at zero-based INDEX 2.
 */
package com.google.android.epst.translator;

public class SidNid3Translator extends SidNidTranslator {

    public SidNid3Translator() {
        super.INDEX = 2;
    }
}
