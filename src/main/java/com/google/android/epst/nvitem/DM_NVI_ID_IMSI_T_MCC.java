/*
 * Holds a NAM byte and the IMSI_T MCC as three-digit text. read() parses two hex bytes after the
 * NAM, BCD-decodes three digits and pads to three characters. generateCmdData() encodes them back
 * into four byte-reversed hex characters. onDataChange copies the MCC from a DM_NVI_ID_IMSI_MCC.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

public class DM_NVI_ID_IMSI_T_MCC extends NvItemBase implements DataChangeListener{
	private String NAM = "00";
	private String IMSI_TMCC = "0000";
	
	public void setTMcc(String val) {
		// The value is stored exactly as given, with no padding.
		IMSI_TMCC = val;
	}

	public String getTMcc() {
		return IMSI_TMCC;
	}
	
	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read()
	{
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);		
		long nonDecodeVal = Long.parseLong(CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 6), 16);
		
		long decodeVal = Utility.DecodeBCD(nonDecodeVal, 3L);
		IMSI_TMCC = Utility.pendZero(String.valueOf(decodeVal), 3);
	}
	
	public void write() {
		read();
    }
	
	public String generateCmdData() {
		long tmcc = Long.parseLong(IMSI_TMCC);
	
		// The three BCD digits need two bytes, hence the padding to four hex characters before the
		// byte swap.
		String strTMcc = Utility.ReverseByte(Utility.pendZero(Long.toHexString(Utility.EncodeBCD(tmcc, 3L)),4));
	
		mCurrentCmdData = NAM+strTMcc;
		return mCurrentCmdData;
	}
	
	
	public void onDataChange(Object dataStruct) {
		// The cast requires a DM_NVI_ID_IMSI_MCC, whose getMcc already returns padded text; NAM is
		// left unchanged.
		IMSI_TMCC = ((DM_NVI_ID_IMSI_MCC)dataStruct).getMcc();
	}
}
