/*
 * Parses and rebuilds an item of three two-character fields: NAM, analog class and CDMA class.
 * read fills all three from positions 0–2, 2–4 and 4–6. Callers can get or set only the CDMA
 * class, and generateCmdData joins the three fields in the same order.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_ACCOLC extends NvItemBase {
	private String NAM = "00";
	private String ANALOG_CLASS = "00";
	private String CDMA_CLASS = "00";

	public DM_NVI_ID_ACCOLC() {
	}

	public String getCdmaClass() {
		return CDMA_CLASS;
	}

	public void setCdmaClass(String val) {
		CDMA_CLASS = val;
	}

	@Override
	public void read() {
		NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		ANALOG_CLASS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 4);
		CDMA_CLASS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 4, 6);
	}

	@Override
	public void write() {
		// write runs read again, so after a write the fields reflect mCmdToBeParsed.
		read();
	}

	@Override
	public String generateCmdData() {
		String CH = Utility.pendZero(CDMA_CLASS, 2);
		mCurrentCmdData = NAM + ANALOG_CLASS + CH;
		return mCurrentCmdData;
	}
}
