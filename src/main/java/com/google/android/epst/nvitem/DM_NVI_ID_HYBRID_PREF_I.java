/*
 * Keeps a hybrid preference flag as two hex characters, with DISABLE "00" and ENABLE "01" as the
 * named values. read() takes the first two response characters through CmdParser, and
 * generateCmdData() sends the stored value back unchanged.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_HYBRID_PREF_I extends NvItemBase{
	public static final String DISABLE = "00";
	public static final String ENABLE = "01";
	
	private String HYBRID_PREF = DISABLE;
	
	public String getHybrid() {
		return HYBRID_PREF;
	}

	public void setHybrid(String val) {
		HYBRID_PREF = val;
	}

	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read()
	{
		HYBRID_PREF = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);	
	}
	
	public String generateCmdData() 
	{
		mCurrentCmdData = HYBRID_PREF;
		return mCurrentCmdData;
	}
}
