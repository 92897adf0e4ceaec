/*
 * Selects the twelfth home SID/NID pair, at zero-based INDEX 11.
 */
package com.google.android.epst.translator;

public class SidNid12Translator extends SidNidTranslator {

    public SidNid12Translator() {
        super.INDEX = 11;
    }
}
