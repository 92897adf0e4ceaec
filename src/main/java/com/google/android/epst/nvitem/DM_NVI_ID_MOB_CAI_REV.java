/*
 * Stores the mobile CAI revision as one two-digit field, taken through CmdParser from the start of
 * the response and emitted alone as the command. write runs read on the response, so after a write
 * the field reflects what came back; setCaiRev stores any string unchecked.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_MOB_CAI_REV extends NvItemBase
{
    public static final String J_STD_008 = "01";
    public static final String IS95A_TSB74 = "03";
    public static final String IS2000 = "06";
    private String MOB_CAI_REV = J_STD_008;
    
    public String getCaiRev()
    {
        return this.MOB_CAI_REV;
    }
    
    public void setCaiRev( String val )
    {
        this.MOB_CAI_REV = val;
    }
    
    public void read()
    {
        this.MOB_CAI_REV = CmdParser.getSingleton().getResult( mCmdToBeParsed, 0, 2 );
    }
    
    public void write()
    {
        read();
    }
    
    public String generateCmdData()
    {
        this.mCurrentCmdData = MOB_CAI_REV;
        return this.mCurrentCmdData;
    }
}
