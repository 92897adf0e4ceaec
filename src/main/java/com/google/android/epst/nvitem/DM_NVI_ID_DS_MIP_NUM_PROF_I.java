/*
 * Converts the profile count between its hex byte in the command and a decimal string for callers.
 * For example, "06" reads as "6", and "6" writes back as "06".
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_DS_MIP_NUM_PROF_I extends NvItemBase {
	private String DS_MIP_NUM_PROF = "00";

	public void setNumberOfProfile(String number) {
		DS_MIP_NUM_PROF = number;
	}

	public String getNumberOfProfile() {
		return DS_MIP_NUM_PROF;
	}

	@Override
	public void read() {
		int num = Integer.parseInt(mCmdToBeParsed.substring(0, 2), 16);
		DS_MIP_NUM_PROF = String.valueOf(num);
	}

	@Override
	public String generateCmdData() {
		int num = Integer.parseInt(DS_MIP_NUM_PROF);
		mCurrentCmdData = String.format("%02X", num);
		return mCurrentCmdData;
	}
}
