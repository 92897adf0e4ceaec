/*
 * Uses RevTunPrefTranslator with entry index 0 and id value 0x835.
 */
package com.google.android.epst.translator;

public class RevTunPrefDefaultTranslator extends RevTunPrefTranslator
{
    public RevTunPrefDefaultTranslator()
    {
        super(0, 0x835);
    }
}
