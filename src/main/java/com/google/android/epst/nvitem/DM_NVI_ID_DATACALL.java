/*
 * Read-only item: read splits the response into two eight-character values, TX from positions 0–8
 * and RX from 8–16. This class adds no generateCmdData of its own.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_DATACALL extends NvItemBase {
	private String TX = "00000000";
	private String RX = "00000000";

	public DM_NVI_ID_DATACALL() {
	}

	public String getTX() {
		return TX;
	}

	public String getRX() {
		return RX;
	}

	@Override
	public void read() {
		TX = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 8);
		RX = CmdParser.getSingleton().getResult(mCmdToBeParsed, 8, 16);
	}
}
