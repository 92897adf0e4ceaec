/*
 * Builds key-write data as NAM "00" followed by HexKey, padded to 16 characters and passed through
 * Utility.ReverseByte. read parses nothing.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

public class DM_NVI_ID_AKEY extends NvItemBase {
	private String NAM = "00";
	private String KEY;
	private String HexKey = "0000000000000000";

	public DM_NVI_ID_AKEY() {

	}

	public String getKey() {
		return KEY;
	}

	public void setKey(String val) {
		KEY = val;
	}

	public void setHexKey(String val) {
		HexKey = val;
	}

	@Override
	public void read() {

	}

	@Override
	public String generateCmdData() {
		// HexKey should hold at most 16 characters; shorter values get trailing zeros, so "1234"
		// becomes "1234000000000000".
		while (HexKey.length() != 16) {
			HexKey += "0";
		}

		String reverseKey = Utility.ReverseByte(HexKey);
		mCurrentCmdData = NAM + reverseKey;

		return mCurrentCmdData;
	}
}
