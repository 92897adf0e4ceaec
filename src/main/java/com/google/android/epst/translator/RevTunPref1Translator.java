/*
 * Uses RevTunPrefTranslator with entry index 1 and id value 0x899.
 */
package com.google.android.epst.translator;

public class RevTunPref1Translator extends RevTunPrefTranslator
{
    public RevTunPref1Translator()
    {
        super(1, 0x899);
    }
}
