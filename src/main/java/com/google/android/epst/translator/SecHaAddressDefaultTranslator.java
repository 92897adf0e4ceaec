/*
 * Builds a SecHaAddressTranslator with the values 0 and 2101.
 */
package com.google.android.epst.translator;

public class SecHaAddressDefaultTranslator extends SecHaAddressTranslator
{
    public SecHaAddressDefaultTranslator()
    {
        super(0, 2101);
    }

}
