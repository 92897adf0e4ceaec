/*
 * Selects the ninth home SID/NID pair, at zero-based INDEX 8.
 */
package com.google.android.epst.translator;

public class SidNid9Translator extends SidNidTranslator {

    public SidNid9Translator() {
        super.INDEX = 8;
    }
}
