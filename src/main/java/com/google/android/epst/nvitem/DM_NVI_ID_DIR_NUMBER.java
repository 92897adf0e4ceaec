/*
 * Reads a NAM byte and a 20-character number field, converting the field to text, and writes NAM
 * followed by the number converted back. write is overridden to do nothing.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_DIR_NUMBER extends NvItemBase {
	private String NAM = "00";
	private String DIR_NUMBER = "00000000000000000000";

	public DM_NVI_ID_DIR_NUMBER() {
	}

	public String getDircetory() {
		return DIR_NUMBER;
	}

	public void setDirectory(String val) {
		DIR_NUMBER = val;
	}

	@Override
	public void read() {
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		// Takes positions 2–22 directly with substring, so the response must be at least 22
		// characters or String.substring throws.
		DIR_NUMBER = Utility.StringToASCII(mCmdToBeParsed.substring(2, 22));
	}

    @Override
    public void write() {
    }

	@Override
	public String generateCmdData() {
		String dir = Utility.ASCIIToString(DIR_NUMBER);
		mCurrentCmdData = NAM + dir;
		return mCurrentCmdData;
	}
}
