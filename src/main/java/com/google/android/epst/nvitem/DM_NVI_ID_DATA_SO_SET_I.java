/*
 * Holds the data service option set as a two-character hex code, with constants PRE707 "00" and
 * IS707 "02". read copies the first byte via CmdParser, and generateCmdData returns the stored
 * string unchanged.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_DATA_SO_SET_I extends NvItemBase {
	public static final String LOG_TAG = "DM_NVI_ID_DATA_SO_SET_I";

	public static final String PRE707 = "00";
	public static final String IS707 = "02";

	private String gDataSoMode = PRE707;

	public DM_NVI_ID_DATA_SO_SET_I() {
	}

	public String getMode() {
		return gDataSoMode;
	}

	public void setMode(String val) {
		gDataSoMode = val;
	}

	@Override
	public void read() {
		gDataSoMode = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		// Logs on every read under this item's tag.
		Log.i(LOG_TAG, "gDataSoMode:" + gDataSoMode);
	}

	@Override
	public String generateCmdData() {
		mCurrentCmdData = gDataSoMode;
		return mCurrentCmdData;
	}
}
