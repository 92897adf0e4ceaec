/*
 * Selects the tenth home SID/NID pair, at zero-based INDEX 9.
 */
package com.google.android.epst.translator;

public class SidNid10Translator extends SidNidTranslator {

    public SidNid10Translator() {
        super.INDEX = 9;
    }
}
