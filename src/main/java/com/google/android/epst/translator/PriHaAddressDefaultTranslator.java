/*
 * Specializes PriHaAddressTranslator with the fixed constructor arguments 0 and 2101.
 */
package com.google.android.epst.translator;

//A. PRI_HA_ADDRESS=0, PRI_IP_PORT=2101
public class PriHaAddressDefaultTranslator extends PriHaAddressTranslator{
	public PriHaAddressDefaultTranslator(){
		super(0, 2101);
	}
}
