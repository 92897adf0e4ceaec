/*
 * Selects the sixth home SID/NID pair, at zero-based INDEX 5.
 */
package com.google.android.epst.translator;

public class SidNid6Translator extends SidNidTranslator {

    public SidNid6Translator() {
        super.INDEX = 5;
    }
}
