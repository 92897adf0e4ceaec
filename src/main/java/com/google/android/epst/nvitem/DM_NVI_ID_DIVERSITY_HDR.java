/*
 * Holds HDR diversity as a one-byte code, "01" for enabled and "00" for disabled. read takes it
 * from the first two characters via CmdParser, and generateCmdData returns it unchanged.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_DIVERSITY_HDR extends NvItemBase {

	public static final String ENABLE = "01";
	public static final String DISABLE = "00";
	private String STATUS = DISABLE;

	public DM_NVI_ID_DIVERSITY_HDR() {
	}

	public String getStatus() {
		return STATUS;
	}

	public void setStatus(String val) {
		STATUS = val;
	}

	@Override
	public void read() {
		STATUS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
	}


	@Override
	public String generateCmdData() {
		mCurrentCmdData = STATUS;
		return mCurrentCmdData;
	}
}
