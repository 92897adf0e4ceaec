/*
 * Builds a SecHaAddressTranslator with the values 2 and 2301.
 */
package com.google.android.epst.translator;

public class SecHaAddress2Translator extends SecHaAddressTranslator
{
    public SecHaAddress2Translator()
    {
        super(2, 2301);
    }

}
