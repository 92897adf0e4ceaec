/*
 * Holds a refurbish flag taken from the first two characters of mCmdToBeParsed through
 * CmdParser.getResult; only read is overridden.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_REFURBISH_STATUS extends NvItemBase {

    private String FLAG = "00";
    
    @Override
    public void read() {
        FLAG = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 2);
    }

    public void setFlag(String fLAG) {
        FLAG = fLAG;
    }

    public String getFlag() {
        return FLAG;
    }

}
