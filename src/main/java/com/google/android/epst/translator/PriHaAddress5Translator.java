/*
 * Specializes PriHaAddressTranslator with the fixed constructor arguments 5 and 2601.
 */
package com.google.android.epst.translator;

public class PriHaAddress5Translator extends PriHaAddressTranslator{
	//B. PRI_HA_ADDRESS=5, PRI_IP_PORT=2601
	public PriHaAddress5Translator(){
		super(5, 2601);
	}
}
