/*
 * Uses the same entry index 1 as RevTunPref1Translator, but with id value 0xD4A.
 */
package com.google.android.epst.translator;

public class RevTunPrefDataTranslator extends RevTunPrefTranslator
{
    public RevTunPrefDataTranslator()
    {
        super(1, 0xD4A);
    }
}
