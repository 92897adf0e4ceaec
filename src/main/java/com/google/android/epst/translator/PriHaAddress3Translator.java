/*
 * Specializes PriHaAddressTranslator with the fixed constructor arguments 3 and 2401.
 */
package com.google.android.epst.translator;

public class PriHaAddress3Translator extends PriHaAddressTranslator{
	//B. PRI_HA_ADDRESS=3, PRI_IP_PORT=2401
	public PriHaAddress3Translator(){
		super(3, 2401);
	}
}
