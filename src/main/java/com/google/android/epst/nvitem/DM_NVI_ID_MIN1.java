/*
 * Holds a NAM byte and analog and CDMA MIN1 values decoded from two byte-reversed four-byte
 * slices, and sends change notifications to dependent items. registerListener adds callbacks to
 * mListener, and changeRegistStructData passes a given item to each callback's onDataChange in
 * registration order. DM_NVI_ID_IMSI_T_S1, for one, casts that item to this class and copies
 * getCdmaMin1. generateCmdData re-encodes both values as eight byte-reversed hex characters each
 * after the NAM.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public class DM_NVI_ID_MIN1 extends NvItemBase implements DataChangeListener{
	private String NAM = "00";
	private String ANALOG_MIN1 = "00000000";
	private String CDMA_MIN1 = "00000000";
	
	/**
	 * Keeps listeners in insertion order; duplicates are allowed, and each registration gets its
	 * own call.
	 */
	private ArrayList<DataChangeListener> mListener = new ArrayList<DataChangeListener>();

	public void setCdmaMin1(String cdmaMin1) {
		CDMA_MIN1 = cdmaMin1;
	}

	public String getCdmaMin1() {
		return CDMA_MIN1;
	}

	public void read() {
		// parser NAM1
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);

		// the MIN1 values are stored byte-reversed, so reverse them before decoding
		Long dwMin1 = Long.parseLong(Utility.ReverseByte(mCmdToBeParsed.substring(2,10)),16);
		ANALOG_MIN1 = Utility.DecodeBCD_Min1(dwMin1);
	   
		// Unlike the IMSI_T_S1 item, the CDMA value is not padded to seven characters here.
		CDMA_MIN1 = Utility.DecodeBCD_Min1(Long.parseLong(Utility.ReverseByte(mCmdToBeParsed.substring(10,18)),16));
	}

	public void write() {
		read();
	}

	public void onDataChange(Object dataStruct) {		
	}

	public void registerListener(DataChangeListener callback) {
		mListener.add(callback);
	}

	/**
	 * The item passed in is forwarded unchanged, so it must be of the type each listener casts to,
	 * such as this class for IMSI_T_S1.
	 */
	public void changeRegistStructData(NvItemBase dataStruct) {
		ListIterator<DataChangeListener> itr = mListener.listIterator();
		while(itr.hasNext()) {
			(itr.next()).onDataChange(dataStruct);
		}
	}

	/**
	 * The iterator is fail-fast over mListener, so registering while iterating throws
	 * ConcurrentModificationException.
	 */
	public Iterator<DataChangeListener> getRegisterCallback() {
		return mListener.iterator();
	}

	public String generateCmdData() {
		// There is no null check here, so a null stored by setCdmaMin1 throws NullPointerException
		// on toCharArray.
		long dwAnalogMin1 = Utility.EncodeBCD_Min1(ANALOG_MIN1.toCharArray());
		String strHexAnalogMin1 = Long.toHexString(dwAnalogMin1);
		String analogMin1 = Utility.ReverseByte(Utility.pendZero(strHexAnalogMin1, 8));

		long dwCdmaMin1 = Utility.EncodeBCD_Min1(CDMA_MIN1.toCharArray());
		String strHexCdmaMin1 = Long.toHexString(dwCdmaMin1);
		String cdmaMin1 = Utility.ReverseByte(Utility.pendZero(strHexCdmaMin1, 8));
		
		// The payload is 2 + 8 + 8 = 18 hex characters, the span read() decoded.
		mCurrentCmdData = NAM + analogMin1 + cdmaMin1;
		return mCurrentCmdData;
	}
	
	public String returnGenerateCmdData() {
		return null;
	}
}
