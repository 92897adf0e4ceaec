/*
 * Keeps a manufacturing month, day and year as raw hex text of one, one and two bytes. read()
 * slices them from the response in that order without conversion. generateCmdData() passes each
 * field through Utility.ReverseByte and joins them, and the setters store text as given.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_MANUFACTURERS_DATE extends NvItemBase{
    private String MONTH = "00";
    private String DAY = "00";
    private String YEAR= "0000";
    
    public void read() {
    	MONTH = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);//get a two charactors from the given string from the position 0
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

	public String generateCmdData() {
		// Each field is reversed on its own before joining, whereas read() stored the slices
		// without reversal.
		String month = Utility.ReverseByte(MONTH);
		String day = Utility.ReverseByte(DAY);
		String year = Utility.ReverseByte(YEAR);
		
		mCurrentCmdData = month + day + year;
		return mCurrentCmdData;
	}
}
