/*
 * read parses nothing, and generateCmdData always returns an empty string.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_DYNAMIC_FEATURE extends NvItemBase {
	
	@Override
	public void read() {
	}
	
	
	@Override
	public String generateCmdData() {
		mCurrentCmdData = "";
		return mCurrentCmdData;
	}
}
