/*
 * Selects the fourteenth home SID/NID pair, at zero-based INDEX 13.
 */
package com.google.android.epst.translator;

public class SidNid14Translator extends SidNidTranslator {

    public SidNid14Translator() {
        super.INDEX = 13;
    }
}
