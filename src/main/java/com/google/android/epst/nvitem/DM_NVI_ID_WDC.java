/*
 * Splits incoming data into month, day, year, hour, minutes and a trailing two-byte field, each
 * kept as the hex digits CmdParser returns, with setters and getters for all but the trailing
 * field.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_WDC extends NvItemBase {

	private String MONTH = "00";
	private String DAY = "00";
	private String YEAR = "0000";
	private String HOUR = "00";
	private String MINS = "00";
	private String EXTRA = "0000";

	@Override
	public void read() {
		this.MONTH = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		this.DAY = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 4);
		// YEAR and EXTRA take four hex digits each and the rest take two, so read consumes 16
		// digits, or 8 bytes.
		this.YEAR = CmdParser.getSingleton().getResult(mCmdToBeParsed, 4, 8);
		this.HOUR = CmdParser.getSingleton().getResult(mCmdToBeParsed, 8, 10);
		this.MINS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 10, 12);
		this.EXTRA = CmdParser.getSingleton().getResult(mCmdToBeParsed, 12, 16);
	}

	public void setMonth(String mONTH) {
		this.MONTH = mONTH;
	}

	public String getMonth() {
		return this.MONTH;
	}

	public void setDay(String dAY) {
		this.DAY = dAY;
	}

	public String getDay() {
		return this.DAY;
	}

	public void setYear(String yEAR) {
		this.YEAR = yEAR;
	}

	public String getYear() {
		return this.YEAR;
	}

	public void setHour(String hOUR) {
		this.HOUR = hOUR;
	}

	public String getHour() {
		return this.HOUR;
	}

	public void setMins(String mINS) {
		this.MINS = mINS;
	}

	public String getMins() {
		return this.MINS;
	}

}
