/*
 * Holds a NAM byte and a two-digit MNC as decimal text. read() parses the one hex byte after the
 * NAM, BCD-decodes two digits with Utility.DecodeBCD and pads the result. generateCmdData()
 * BCD-encodes the stored MNC back into one byte after the NAM. write() only re-parses the last
 * response, and the DataChangeListener methods do nothing here.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

public class DM_NVI_ID_IMSI_11_12 extends NvItemBase implements DataChangeListener{
	private String NAM = "00";
	private String IMSI_11_12 = "00";
	
	public String getMnc() {
		return IMSI_11_12;
	}

	public void setMnc(String val) {
		IMSI_11_12 = val;
	}
	
	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read() {
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);		
		// Characters 2-4 hold one byte, so the value is at most 255 before decoding.
		long nonDecodeVal = Long.parseLong(CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 4), 16);
		
		long decodeVal = Utility.DecodeBCD(nonDecodeVal, 2L);
		IMSI_11_12 = String.valueOf(decodeVal);
		// A decoded single digit such as 5 is stored as "05".
		if(IMSI_11_12.length() < 2) {
			IMSI_11_12 = Utility.pendZero(IMSI_11_12, 2);
		}
	}
	
	public void write() {
		read();
    }

	public String generateCmdData() {
		// Non-digit text stored through setMnc makes parseLong throw NumberFormatException.
		long mnc = Long.parseLong(IMSI_11_12);
	
		String strMnc = Utility.ReverseByte(Utility.pendZero(Long.toHexString(Utility.EncodeBCD(mnc, 2L)),2));
	
		mCurrentCmdData = NAM + strMnc;
		return mCurrentCmdData;
	}
	
	public void onDataChange(Object dataStruct) {
	}
	
	
	public String returnGenerateCmdData(){
		return null;
	}
}
