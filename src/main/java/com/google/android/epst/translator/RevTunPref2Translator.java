/*
 * Uses RevTunPrefTranslator with entry index 2 and id value 0x8FD.
 */
package com.google.android.epst.translator;

public class RevTunPref2Translator extends RevTunPrefTranslator
{
    public RevTunPref2Translator()
    {
        super(2, 0x8FD);
    }
}
