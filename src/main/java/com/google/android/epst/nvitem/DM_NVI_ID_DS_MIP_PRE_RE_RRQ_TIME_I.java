/*
 * Converts DS_MIP_PRE_RE_RRQ_TIME between a hex byte and a decimal string. For example, "1E" reads
 * as "30" and writes back as "1E".
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I extends NvItemBase {
	/**
	 * Not used within this class.
	 */
	public static final int MAX_NUMBER_LENGTH = 2;
	private String DS_MIP_PRE_RE_RRQ_TIME = "00";

	public String getDsMipPreReRrqTime() {
		return DS_MIP_PRE_RE_RRQ_TIME;
	}

	public void setDsMipPreReRrqTime(String timeout) {
		DS_MIP_PRE_RE_RRQ_TIME = timeout;
	}

	@Override
	public void read() {
		int num = Integer.parseInt(mCmdToBeParsed.substring(0, 2), 16);
		DS_MIP_PRE_RE_RRQ_TIME = String.valueOf(num);
	}

	@Override
	public String generateCmdData() {
		// Values above 255 format to three or more hex digits, so the value should stay within
		// 0–255.
		int num = Integer.parseInt(DS_MIP_PRE_RE_RRQ_TIME);
		mCurrentCmdData = String.format("%02X", num);
		return mCurrentCmdData;
	}
}
