/*
 * Splits the response through CmdParser into a TIMER field from hex digits 0 to 8 and a COUNTS
 * field from 8 to 16, each kept as an eight-digit string. The setters store their argument
 * unchecked, and both fields start as "00000000".
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_MOHOME extends NvItemBase
{
    private String TIMER = "00000000";
    private String COUNTS = "00000000";
    
    public void setTimer( String data )
    {
        this.TIMER = data;
    }

    public String getTimer()
    {
        return this.TIMER;
    }
    
    public void setCounts( String data )
    {
        this.COUNTS = data;
    }

    public String getCounts()
    {
        return this.COUNTS;
    }
    
    public void read()
    {
        this.TIMER = CmdParser.getSingleton().getResult( this.mCmdToBeParsed, 0, 8 );
        this.COUNTS =  CmdParser.getSingleton().getResult( this.mCmdToBeParsed, 8, 16 );
    }
}
