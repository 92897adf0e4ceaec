/*
 * Builds a SecHaAddressTranslator with the values 3 and 2401.
 */
package com.google.android.epst.translator;

public class SecHaAddress3Translator extends SecHaAddressTranslator
{
    public SecHaAddress3Translator()
    {
        super(3, 2401);
    }

}
