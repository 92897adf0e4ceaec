/*
 * Selects the eighth home SID/NID pair, at zero-based INDEX 7.
 */
package com.google.android.epst.translator;

public class SidNid8Translator extends SidNidTranslator {

     public SidNid8Translator() {
        super.INDEX = 7;
     }
 }
