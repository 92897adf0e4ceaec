/*
 * Holds the ESN taken from the first eight characters of a response; read and write take it the
 * same way. generateCmdData sends it through Utility.ReverseByte.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_ESN extends NvItemBase {
	private String ESN = "0000";

	public DM_NVI_ID_ESN() {
	}

	public void setEsn(String data) {
		ESN = data;
	}

	public String getEsn() {
		return ESN;
	}

	@Override
	public void read() {
		ESN = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 8);
	}

	@Override
	public void write() {
		ESN = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 8);
	}

	@Override
	public String generateCmdData() {
		mCurrentCmdData = Utility.ReverseByte(ESN);
		return mCurrentCmdData;
	}
}
