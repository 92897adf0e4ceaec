/*
 * Selects the twentieth home SID/NID pair, at zero-based INDEX 19.
 */
package com.google.android.epst.translator;

public class SidNid20Translator extends SidNidTranslator {

    public SidNid20Translator() {
        super.INDEX = 19;
    }
}
