/*
 * Uses RevTunPrefTranslator with entry index 3 and id value 0x961.
 */
package com.google.android.epst.translator;

public class RevTunPref3Translator extends RevTunPrefTranslator
{
    public RevTunPref3Translator()
    {
        super(3, 0x961);
    }
}
