package com.google.android.epst.translator;

/**
 * Reuses address index 1, but with the data port 3402.
 */
public class PriHaAddressDataTranslator extends PriHaAddressTranslator{
	//F. PRI_DATA_HA_ADDRESS=1, PRI_DATA_IP_PORT=3402 for RUIM 
	public PriHaAddressDataTranslator(){
	//RUIM only Support PRI_HA_ADDRESS 1 in PRI_DATA_IP_PORT
		super(1, 3402);
	}
}
