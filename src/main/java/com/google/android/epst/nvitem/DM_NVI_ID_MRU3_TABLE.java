/*
 * Builds a fixed command: NAM and ENTRY are never reassigned, so generateCmdData always returns
 * "00" followed by 24 zeros. read does not parse the response at all; it only resets the clean
 * flag that setClean sets.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_MRU3_TABLE extends NvItemBase
{
    private String NAM = "00";
    private String ENTRY = "000000000000000000000000";
    
    private boolean clean = false;
    
    
    public boolean isClean()
    {
        return this.clean;
    }
    
    public void setClean( boolean clean )
    {
        this.clean = clean;
    }
    
    public void read()
    {
        this.clean = false; 
    }
    
    public void write()
    {
        this.read();
    }
    
    public String generateCmdData()
    {
        this.mCurrentCmdData = this.NAM + this.ENTRY;
        return this.mCurrentCmdData;
    }
}
