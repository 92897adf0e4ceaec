/*
 * Holds a NAM byte, a reserved byte and an enable flag, each two hex digits at offsets 0, 2 and 4
 * of the response. generateCmdData joins them in that order, so after a read, setEnabled changes
 * only the final byte. write runs read on the response.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_MOB_TERM_FOR_SID extends NvItemBase
{
    private String NAM = "00";
    private String RESERVED = "00";
    public static final String DISABLE_STREAM = "00";
    public static final String ENABLE_STREAM = "01";
    private String ENABLED = DISABLE_STREAM;
    
    public String getEnabled()
    {
        return this.ENABLED;
    }

    public void setEnabled( String val )
    {
        this.ENABLED = val;
    }
    
    public void read()
    {
        this.NAM = CmdParser.getSingleton().getResult( mCmdToBeParsed, 0, 2 );
        this.RESERVED = CmdParser.getSingleton().getResult( mCmdToBeParsed, 2, 4 );
        this.ENABLED = CmdParser.getSingleton().getResult( mCmdToBeParsed, 4, 6 );
    }
    
    public void write()
    {
        this.read();
    }
    
    public String generateCmdData()
    {
        this.mCurrentCmdData = this.NAM + this.RESERVED + this.ENABLED;
        return this.mCurrentCmdData;
    }
}
