/*
 * Builds a SecHaAddressTranslator with the values 4 and 2501.
 */
package com.google.android.epst.translator;

public class SecHaAddress4Translator extends SecHaAddressTranslator
{
    public SecHaAddress4Translator()
    {
        super(4, 2501);
    }

}
