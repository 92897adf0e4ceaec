/*
 * Builds a SecHaAddressTranslator with the values 5 and 2601.
 */
package com.google.android.epst.translator;

public class SecHaAddress5Translator extends SecHaAddressTranslator
{
    public SecHaAddress5Translator()
    {
        super(5, 2601);
    }

}
