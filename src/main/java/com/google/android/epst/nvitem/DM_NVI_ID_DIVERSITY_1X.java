/*
 * Holds the 1x diversity setting as a four-character code; the constants give ENABLE, DISABLE and
 * RDDS. read takes the first four characters, and generateCmdData returns the code unchanged.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_DIVERSITY_1X extends NvItemBase {

	public static final String ENABLE = "0100";
	public static final String DISABLE = "0000";
	public static final String RDDS = "1100";
	private String STATUS = DISABLE;

	public DM_NVI_ID_DIVERSITY_1X() {
	}

	public String getStatus() {
		return STATUS;
	}

	public void setStatus(String val) {
		STATUS = val;
	}

	@Override
	public void read() {
		STATUS = mCmdToBeParsed.substring(0, 4);
	}


	@Override
	public String generateCmdData() {
		mCurrentCmdData = STATUS;
		return mCurrentCmdData;
	}
}
