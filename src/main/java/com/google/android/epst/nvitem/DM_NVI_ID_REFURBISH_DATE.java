/*
 * Splits the start of mCmdToBeParsed into a refurbish date: 2 characters for month, 2 for day and
 * 4 for year, each stored as CmdParser.getResult returns it. It overrides only read, so the
 * setters change only the in-memory fields.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_REFURBISH_DATE extends NvItemBase {
    
    private String MONTH = "00";
    private String DAY = "00";
    private String YEAR = "0000";
    
    @Override
    public void read() {
        MONTH = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 2);
        DAY = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 2, 4);
        // YEAR takes the slice from 4 to 8, so the layout needs at least 8 characters in
        // mCmdToBeParsed.
        YEAR = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 4, 8);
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
