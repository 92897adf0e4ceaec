/*
 * Holds a one-byte flag as two hex digits, DISABLE by default. read takes it from the start of the
 * incoming data and logs it, and generateCmdData returns it unchanged.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_VOICE_PRIV_I extends NvItemBase {

	public static final String LOG_TAG = "DM_NVI_ID_VOICE_PRIV_I";
	public static final String DISABLE = "00";
	public static final String ENABLE = "01";

	private String VOICE_PRIV = DISABLE;

	public String getVPRIV() {
		return VOICE_PRIV;
	}

	public void setVPRIV(String val) {
		this.VOICE_PRIV = val;
	}

	@Override
	public void read() {
		// Only the first byte of the data is used, as CmdParser returns it.
		this.VOICE_PRIV = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		Log.i(LOG_TAG, "VOICE_PRIV:" + VOICE_PRIV);
	}

	@Override
	public String generateCmdData() {
		this.mCurrentCmdData = VOICE_PRIV;
		return this.mCurrentCmdData;
	}

}
