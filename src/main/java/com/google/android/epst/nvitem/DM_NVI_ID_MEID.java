/*
 * read() keeps the first 14 hex characters of the response unchanged; getMeid and setMeid read and
 * replace that stored copy.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_MEID extends NvItemBase{
	private String MEID = "00000000000000";

	public void read() {
		MEID = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 14);
	}

	public void setMeid(String mEID) {
		MEID = mEID;
	}

	public String getMeid() {
		return MEID;
	}
}
