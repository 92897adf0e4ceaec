/*
 * Splits the response into three fields with read: month from positions 0–2, day from 2–4 and year
 * from 4–8. Each field has a getter and setter. Values stay as the strings CmdParser returns, with
 * no numeric conversion, so the response must be at least eight characters.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_ACTIVATION_DATE extends NvItemBase {
	private String MONTH = "00";
	private String DAY = "00";
	private String YEAR = "0000";

	public DM_NVI_ID_ACTIVATION_DATE() {
	}

	@Override
	public void read() {
		MONTH = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		DAY = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 4);
		YEAR = CmdParser.getSingleton().getResult(mCmdToBeParsed, 4, 8);
	}

	public void setMonth(String month) {
		MONTH = month;
	}

	public String getMonth() {
		return MONTH;
	}

	public void setDay(String day) {
		DAY = day;
	}

	public String getDay() {
		return DAY;
	}

	public void setYear(String year) {
		YEAR = year;
	}

	public String getYear() {
		return YEAR;
	}
}
