/*
 * Edits entry 0 of the PDE IP item through PDEIPDefaultTranslator.
 */
package com.google.android.epst.translator;

public class PDEIPTranslator extends PDEIPDefaultTranslator {
    public PDEIPTranslator() {
        super(0,0x1d1);
    }

}
