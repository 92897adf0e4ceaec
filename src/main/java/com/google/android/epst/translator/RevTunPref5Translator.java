/*
 * Uses RevTunPrefTranslator with entry index 5 and id value 0xA29.
 */
package com.google.android.epst.translator;

public class RevTunPref5Translator extends RevTunPrefTranslator
{
    public RevTunPref5Translator()
    {
        super(5, 0xA29);
    }
}
