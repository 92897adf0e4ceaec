/*
 * Holds the EVRC_B flag, "01" or "00". read takes it from the first byte via CmdParser and logs
 * it, and generateCmdData returns it unchanged. Values from setEVRCB are sent as given, without
 * checks.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_EVRC_B extends NvItemBase {
	public static final String LOG_TAG = "DM_NVI_ID_EVRC_B";

	public static final String ENABLE = "01";
	public static final String DISABLE = "00";
	private String mEVRC_B = DISABLE;

	public DM_NVI_ID_EVRC_B() {
	}

	public String getEVRCB() {
		return mEVRC_B;
	}

	public void setEVRCB(String val) {
		mEVRC_B = val;
	}

	@Override
	public void read() {
		mEVRC_B = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		Log.i(LOG_TAG, "EVRC B:" + mEVRC_B);
	}

	@Override
	public String generateCmdData() {
		mCurrentCmdData = mEVRC_B;
		return mCurrentCmdData;
	}
}
