/*
 * Stores a single status byte as two hex digits, read from the start of the response and emitted
 * unchanged as the whole command; DISABLE_STREAM and ENABLE_STREAM are its two named values.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_MIP_RRQ extends NvItemBase
{
    public static final String DISABLE_STREAM = "00";
    public static final String ENABLE_STREAM = "01";
    private String STATUS = DISABLE_STREAM;
    
    public String getStatus()
    {
        return this.STATUS;
    }

    public void setStatus( String status )
    {
        this.STATUS = status;
    }

    public void read()
    {
        this.STATUS = this.mCmdToBeParsed.substring( 0, 2 );
    }

    public String generateCmdData()
    {
        this.mCurrentCmdData = this.STATUS;
        return this.mCurrentCmdData;
    }
}
