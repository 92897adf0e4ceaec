/*
 * Converts the retry count between a hex byte and a decimal string: read turns "03" into "3", and
 * generateCmdData formats it back with %02X. A non-numeric value makes Integer.parseInt throw.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_DS_MIP_RETRIES_I extends NvItemBase {
	private String DS_MIP_RETRIES = "00";

	public String getDsMipRetries() {
		return DS_MIP_RETRIES;
	}

	public void setDsMipRetries(String retries) {
		DS_MIP_RETRIES = retries;
	}

	@Override
	public void read() {
		int num = Integer.parseInt(mCmdToBeParsed.substring(0, 2), 16);
		DS_MIP_RETRIES = String.valueOf(num);
	}

	@Override
	public String generateCmdData() {
		int num = Integer.parseInt(DS_MIP_RETRIES);
		mCurrentCmdData = String.format("%02X", num);
		return mCurrentCmdData;
	}
}
