/*
 * Selects the eighteenth home SID/NID pair, at zero-based INDEX 17.
 */
package com.google.android.epst.translator;

public class SidNid18Translator extends SidNidTranslator {

    public SidNid18Translator() {
        super.INDEX = 17;
    }
}
