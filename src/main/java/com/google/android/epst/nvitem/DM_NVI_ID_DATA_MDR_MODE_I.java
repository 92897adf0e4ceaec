/*
 * Holds the MDR mode as a two-character hex code; the constants list the codes "00" to "03". read
 * copies the first byte via CmdParser, and generateCmdData returns the stored code unchanged. Any
 * value passed to setMode is therefore sent as given.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_DATA_MDR_MODE_I extends NvItemBase {
	public static final String LOG_TAG = "DM_NVI_ID_DATA_MDR_MODE_I";

	public static final String MDR_ONLY = "00";
	public static final String MDR_IF_AVAIL = "01";
	public static final String NO_MDR = "02";
	public static final String SVC_OPT = "03";

	private String MDR_MODE = MDR_ONLY;

	public DM_NVI_ID_DATA_MDR_MODE_I() {
	}

	public String getMode() {
		return MDR_MODE;
	}

	public void setMode(String val) {
		MDR_MODE = val;
	}

	@Override
	public void read() {
		MDR_MODE = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
	}

	@Override
	public String generateCmdData() {
		mCurrentCmdData = MDR_MODE;
		return mCurrentCmdData;
	}
}
