/*
 * Holds a NAM byte and a three-digit MCC. read() parses the two bytes after the NAM as hex,
 * BCD-decodes three digits and pads the result to three characters. generateCmdData() BCD-encodes
 * the MCC, pads it to four hex digits and byte-reverses it after the NAM. write() only re-parses
 * the last response, and the DataChangeListener methods are empty here.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

public class DM_NVI_ID_IMSI_MCC extends NvItemBase implements DataChangeListener{
	private String NAM = "00";
	private String IMSI_MCC = "0000";
	
	public void setMcc(String val) {
		// Padding to three keeps a short entry in the same three-digit form read() produces.
		IMSI_MCC = Utility.pendZero(val, 3);
	}

	public String getMcc() {
		return IMSI_MCC;
	}

	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read()
	{
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);		
		long nonDecodeVal = Long.parseLong(CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 6), 16);
		
		long decodeVal = Utility.DecodeBCD(nonDecodeVal, 3L);
		IMSI_MCC = Utility.pendZero(String.valueOf(decodeVal), 3);
	}
	
	public void write() {
		read();
    }
	
	public String generateCmdData() {
		long mcc = Long.parseLong(IMSI_MCC);
	
		// Two bytes carry the three BCD digits, so the hex is padded to four characters before
		// ReverseByte swaps the byte order.
		String strMcc = Utility.ReverseByte(Utility.pendZero(Long.toHexString(Utility.EncodeBCD(mcc, 3L)),4));
	
		mCurrentCmdData = NAM+strMcc;
		return mCurrentCmdData;
	}
	
	public void onDataChange(Object dataStruct) {
	}
	
	
	public String returnGenerateCmdData(){
		return null;
	}
}
