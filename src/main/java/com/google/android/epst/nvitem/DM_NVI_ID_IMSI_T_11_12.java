/*
 * Holds a NAM byte and the IMSI_T MNC as two-digit decimal text. read() BCD-decodes the one byte
 * after the NAM and pads single digits, and generateCmdData() BCD-encodes the value back into one
 * byte after the NAM. onDataChange lets a DM_NVI_ID_IMSI_11_12 push its MNC into this item;
 * write() only re-parses the last response.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

public class DM_NVI_ID_IMSI_T_11_12 extends NvItemBase implements DataChangeListener{
	private String NAM = "00";

	private String IMSI_T_11_12 = "00";
	
	public String getTMnc() {
		return IMSI_T_11_12;
	}

	public void setTMnc(String val) {
		IMSI_T_11_12 = val;
	}

	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read() {
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		long nonDecodeVal = Long.parseLong(CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 4), 16);
	
		long decodeVal = Utility.DecodeBCD(nonDecodeVal, 2L);
		IMSI_T_11_12 = String.valueOf(decodeVal);
		// A decoded 7 becomes "07", keeping the two-digit form.
		if(IMSI_T_11_12.length() < 2) {
			IMSI_T_11_12 = Utility.pendZero(IMSI_T_11_12, 2);
		}
	}

	public void write() {
		read();
    }

	public String generateCmdData() {
		long tmnc = Long.parseLong(IMSI_T_11_12);
		String strTMnc = Utility.ReverseByte(Utility.pendZero(Long.toHexString(Utility.EncodeBCD(tmnc, 2L)), 2));

		mCurrentCmdData = NAM + strTMnc;
		return mCurrentCmdData;
	}
	
	public void onDataChange(Object dataStruct) { 	
		// The argument must be a DM_NVI_ID_IMSI_11_12, otherwise the cast throws
		// ClassCastException. Only the MNC is copied, and NAM keeps its parsed value.
		IMSI_T_11_12 = ((DM_NVI_ID_IMSI_11_12) dataStruct).getMnc();
	}
}
