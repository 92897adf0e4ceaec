/*
 * Uses RevTunPrefTranslator with entry index 4 and id value 0x9C5.
 */
package com.google.android.epst.translator;

public class RevTunPref4Translator extends RevTunPrefTranslator
{
    public RevTunPref4Translator()
    {
        super(4, 0x9C5);
    }
}
