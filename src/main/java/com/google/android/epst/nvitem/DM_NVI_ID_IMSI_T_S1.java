/*
 * Holds a NAM byte and two MIN1-style values, analog and CDMA, each carried as four byte-reversed
 * bytes. read() reverses each 8-character slice, parses it as hex and decodes it with
 * Utility.DecodeBCD_Min1. generateCmdData() encodes the values with EncodeBCD_Min1, pads them to
 * eight hex digits and reverses them again. onDataChange copies the CDMA value from a
 * DM_NVI_ID_MIN1, while the registry methods here keep no listeners.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

import java.util.Iterator;

public class DM_NVI_ID_IMSI_T_S1 extends NvItemBase implements DataChangeListener{
	private String NAM = "00";
	private String ANALOG_TMIN1 = "00000000";
	private String CDMA_TMIN1 = "00000000";

	public void setCdmaTMin1(String data) {
		CDMA_TMIN1 = data;
	}

	public String getCdmaTMin1() {
		return CDMA_TMIN1;
	}
	
	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read() {
		//parser NAM
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		
		Long dwMin1 = Long.parseLong(Utility.ReverseByte(mCmdToBeParsed.substring(2,10)),16);
		ANALOG_TMIN1 = Utility.DecodeBCD_Min1(dwMin1);
	
		// Only the CDMA value is padded to seven characters; the analog value is stored as
		// DecodeBCD_Min1 returns it.
		CDMA_TMIN1 = Utility.pendZero(Utility.DecodeBCD_Min1(Long.parseLong(Utility.ReverseByte(mCmdToBeParsed.substring(10,18)),16)), 7);
	}
	
	public void write() {
		read();
    }
	
	public void onDataChange(Object dataStruct) {
		// The argument must be a DM_NVI_ID_MIN1. Only the CDMA value is copied, so ANALOG_TMIN1
		// and NAM keep what read() set.
		CDMA_TMIN1 = ((DM_NVI_ID_MIN1)dataStruct).getCdmaMin1();
	}
	
	/**
	 * Callbacks passed here are dropped, so nothing is ever notified from this item.
	 */
	public void registerListener(DataChangeListener callback) {	
	}
	
	public void changeRegistStructData(NvItemBase dataStruct) {
	
	}
	
	/**
	 * Returns null, so callers that iterate the result must check for it first.
	 */
	public Iterator<DataChangeListener> getRegisterCallback() {
		return null;
	}
	
	public String generateCmdData() {
		// A null analog or CDMA value, as a setter or onDataChange could leave, is replaced by
		// seven zeros so toCharArray does not fail.
		if(ANALOG_TMIN1 == null)
			ANALOG_TMIN1 = "0000000";
		long dwAnalogTMin1 = Utility.EncodeBCD_Min1(ANALOG_TMIN1.toCharArray());
		String strHexAnalogTMin1 = Long.toHexString(dwAnalogTMin1);
		String analogTMin1 = Utility.ReverseByte(Utility.pendZero(strHexAnalogTMin1, 8));
		
		if(CDMA_TMIN1 == null) {
			CDMA_TMIN1 = "0000000";
		}
		long dwCdmaTMin1 = Utility.EncodeBCD_Min1(CDMA_TMIN1.toCharArray());
		String strHexCdmaTMin1 = Long.toHexString(dwCdmaTMin1);
		String cdmaTMin1 = Utility.ReverseByte(Utility.pendZero(strHexCdmaTMin1, 8));
		
		// The payload is 2 + 8 + 8 = 18 hex characters, the same span read() consumes.
		mCurrentCmdData = NAM + analogTMin1 + cdmaTMin1;
		return mCurrentCmdData;
	}
}
