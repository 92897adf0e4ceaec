/*
 * Builds a SecHaAddressTranslator with the values 1 and 2201.
 */
package com.google.android.epst.translator;

public class SecHaAddress1Translator extends SecHaAddressTranslator
{
    public SecHaAddress1Translator()
    {
        super(1, 2201);
    }
}
