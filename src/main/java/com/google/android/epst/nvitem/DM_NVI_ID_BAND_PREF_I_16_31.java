/*
 * Uses the same layout as the other band preference item: read takes NAM from positions 0–2 and
 * the mask from 2–6. generateCmdData writes only the mask plus "00".
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_BAND_PREF_I_16_31 extends NvItemBase {
	private String NAM = "00";
	private String BAND_16_31 = "0000";
	/**
	 * BAND_VALUE is public and is neither read nor written by this class's methods.
	 */
	public String BAND_VALUE = "3FFF";

	public DM_NVI_ID_BAND_PREF_I_16_31() {
	}

	public String getBand() {
		return BAND_16_31;
	}

	public void setBand(String val) {
		BAND_16_31 = val;
	}

	@Override
	public void read() {
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		BAND_16_31 = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 6);
	}

	@Override
	public String generateCmdData() {
		// For example, "3FFF" becomes "3FFF00" before Utility.ReverseByte.
		String nValue = BAND_16_31 + "00";

		mCurrentCmdData = Utility.ReverseByte(nValue);
		return mCurrentCmdData;
	}
}
