/*
 * Converts the active profile between the hex byte used in the command and a decimal string for
 * callers.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_ACTIVE_PROFILE extends NvItemBase {
	private String DS_MIP_ACTIVE_PROF = "00";

	public String getActiveProfile() {
		return DS_MIP_ACTIVE_PROF;
	}

	public void setActiveProfile(String profile) {
		DS_MIP_ACTIVE_PROF = profile;
	}

	@Override
	public void read() {
		// For example, "0A" parses to 10 and is stored as "10"; generateCmdData formats 10 back to
		// "0A".
		int num = Integer.parseInt(mCmdToBeParsed.substring(0, 2), 16);
		DS_MIP_ACTIVE_PROF = String.valueOf(num);
	}

	@Override
	public String generateCmdData() {
		int num = Integer.parseInt(DS_MIP_ACTIVE_PROF);
		mCurrentCmdData = String.format("%02X", num);
		return mCurrentCmdData;
	}
}
