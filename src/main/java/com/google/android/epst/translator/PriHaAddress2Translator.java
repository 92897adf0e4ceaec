/*
 * Specializes PriHaAddressTranslator with the fixed constructor arguments 2 and 2301.
 */
package com.google.android.epst.translator;

public class PriHaAddress2Translator extends PriHaAddressTranslator{
	//B. PRI_HA_ADDRESS=2, PRI_IP_PORT=2301
	public PriHaAddress2Translator(){
		super(2, 2301);
	}
}
