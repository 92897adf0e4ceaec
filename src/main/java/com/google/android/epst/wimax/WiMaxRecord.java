package com.google.android.epst.wimax;

public class WiMaxRecord {
    
    public String wimaxID;    
    /**
     * fill with the modified value of the source
     */
    public String propertyvalue;
    
	/**
	 * Type tag values; wimaxType holds one of these, chosen per record rather than fixed in code.
	 */
	public static int WIMAX_PROPERTY = 0;//init wimax property
	public static int WIMAX_CLI = 1;//CLI command setting
	public int wimaxType;
}
