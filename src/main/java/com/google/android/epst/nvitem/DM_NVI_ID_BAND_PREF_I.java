/*
 * Reads a NAM byte and a four-character band mask, and writes only the band back. Before
 * Utility.ReverseByte, "00" is appended to it, and NAM is left out of the written data.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_BAND_PREF_I extends NvItemBase {
	String NAM = "00";
	String BAND = "0000";
	public String BAND_VALUE = "FFFF";

	public DM_NVI_ID_BAND_PREF_I() {
	}

	public String getBand() {
		return BAND;
	}

	public void setBand(String val) {
		BAND = val;
	}

	@Override
	public void read() {
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		BAND = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 6);
	}

	@Override
	public String generateCmdData() {
		// For example, BAND "FFFF" becomes "FFFF00" before ReverseByte.
		String nValue = BAND + "00";
		mCurrentCmdData = Utility.ReverseByte(nValue);
		return mCurrentCmdData;
	}
}
