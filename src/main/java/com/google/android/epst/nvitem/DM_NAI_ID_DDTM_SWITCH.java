/*
 * Keeps the DDTM switch as a two-character hex code, "01" to enable and "00" to disable. read
 * fills it from the first byte via CmdParser, and generateCmdData returns the stored string
 * unchanged.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NAI_ID_DDTM_SWITCH extends NvItemBase {

	public static final String ENABLE = "01";
	public static final String DISABLE = "00";
	private String DDTM_SWITCH = DISABLE;

	public DM_NAI_ID_DDTM_SWITCH() {
	}

	public String getDDTM() {
		return DDTM_SWITCH;
	}

	public void setDDTM(String val) {
		DDTM_SWITCH = val;
	}

	@Override
	public void read() {
		DDTM_SWITCH = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
	}

	@Override
	public String generateCmdData() {
		mCurrentCmdData = DDTM_SWITCH;
		return mCurrentCmdData;
	}
}
