/*
 * Builds a SecHaAddressTranslator with the values 1 and 3402.
 */
package com.google.android.epst.translator;

public class SecHaAddressDataTranslator extends SecHaAddressTranslator
{
    public SecHaAddressDataTranslator()
    {
        super(1, 3402);
    }

}
