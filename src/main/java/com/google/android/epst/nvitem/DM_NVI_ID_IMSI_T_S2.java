/*
 * Holds a NAM byte and two three-digit values, analog and CDMA, each carried in two byte-reversed
 * bytes. read() reverses each four-character slice, parses it as hex, BCD-decodes three digits and
 * formats them zero-padded. generateCmdData() parses the digits, BCD-encodes them, pads to four
 * hex characters and reverses the bytes again. onDataChange copies only the CDMA value from a
 * DM_NVI_ID_MIN2.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

public class DM_NVI_ID_IMSI_T_S2 extends NvItemBase implements DataChangeListener{
	private String NAM = "00";
	private String ANALOG_TMIN2 = "0000";
	private String CDMA_TMIN2 = "0000";
	
	public void setCdmaTMin2(String data) {
		CDMA_TMIN2 = data;
	}

	public String getCdmaTMin2() {
		return CDMA_TMIN2;
	}
	
	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read()
	{
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		
		// do not change it
		long dwMin2 = Long.parseLong(Utility.ReverseByte(mCmdToBeParsed.substring(2,6)), 16);
		// %03d keeps leading zeros, so a decoded 7 is stored as "007".
		ANALOG_TMIN2 = String.format("%03d", Utility.DecodeBCD(dwMin2, 3L));
		
		// do not change it
		dwMin2 = Long.parseLong(Utility.ReverseByte(mCmdToBeParsed.substring(6,10)), 16);
		CDMA_TMIN2 = String.format("%03d", Utility.DecodeBCD(dwMin2, 3L));
	}
	
	public void write() {
		read();
    }
	
	public String generateCmdData()	{
		// A null value becomes "000" so parseLong does not fail; non-numeric text from
		// setCdmaTMin2 still throws NumberFormatException.
		if(ANALOG_TMIN2 == null)
			ANALOG_TMIN2 = "000";
		long dwAnalogTMin2 = Long.parseLong(ANALOG_TMIN2);
		String strHexAnalogTMin2 = Long.toHexString(Utility.EncodeBCD(dwAnalogTMin2, 3L));
		String analogTMin2 = Utility.ReverseByte(Utility.pendZero(strHexAnalogTMin2, 4));
		
		if(CDMA_TMIN2 == null)
			CDMA_TMIN2 = "000";
		long dwCdmaTMin2 = Long.parseLong(CDMA_TMIN2);
		String strHexCdmaTMin2 = Long.toHexString(Utility.EncodeBCD(dwCdmaTMin2, 3L));
		String cdmaTMin2 = Utility.ReverseByte(Utility.pendZero(strHexCdmaTMin2, 4));
		
		// The payload is 2 + 4 + 4 = 10 hex characters, matching the span read() consumed.
		mCurrentCmdData = NAM + analogTMin2 + cdmaTMin2;
		return mCurrentCmdData;
	}
	
	public void onDataChange(Object dataStruct) {
		// The cast requires a DM_NVI_ID_MIN2. The analog value and NAM stay unchanged.
		CDMA_TMIN2 = ((DM_NVI_ID_MIN2)dataStruct).getCdmaMin2();
	}
}
