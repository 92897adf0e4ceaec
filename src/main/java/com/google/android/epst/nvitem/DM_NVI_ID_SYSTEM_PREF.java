/*
 * Holds a NAM byte and a two-byte system preference as hex strings. read takes both from fixed
 * offsets of the incoming data, and generateCmdData writes them back. SYS_00 to SYS_03 are preset
 * four-digit values a caller can pass to setSYS.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_SYSTEM_PREF extends NvItemBase {

	public String SYS_00 = "0000";
	public String SYS_01 = "0001";
	public String SYS_02 = "0002";
	public String SYS_03 = "0003";

	String NAM = "00";
	String SYS = "0000";

	public String getSYS() {
		return this.SYS;
	}

	public void setSYS(String val) {
		this.SYS = val;
	}

	@Override
	public void read() {
		this.NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		// SYS keeps the four hex digits at offsets 2 to 6, as CmdParser returns them.
		this.SYS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 6);

	}

	@Override
	public String generateCmdData() {
		// Laid out as read takes it: the NAM byte, then SYS low byte first.
		this.mCurrentCmdData = this.NAM + Utility.ReverseByte(this.SYS);
		return this.mCurrentCmdData;
	}

}
