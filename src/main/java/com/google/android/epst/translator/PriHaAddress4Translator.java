/*
 * Specializes PriHaAddressTranslator with the fixed constructor arguments 4 and 2501.
 */
package com.google.android.epst.translator;

public class PriHaAddress4Translator extends PriHaAddressTranslator{
	//B. PRI_HA_ADDRESS=4, PRI_IP_PORT=2501
	public PriHaAddress4Translator(){
		super(4, 2501);
	}
}
