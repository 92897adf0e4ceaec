/*
 * Specializes PriHaAddressTranslator with the fixed constructor arguments 1 and 2201.
 */
package com.google.android.epst.translator;

public class PriHaAddress1Translator extends PriHaAddressTranslator{
	//B. PRI_HA_ADDRESS=1, PRI_IP_PORT=2201
	public PriHaAddress1Translator(){
		super(1, 2201);
	}
}
