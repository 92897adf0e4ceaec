/*
 * Parses the PRI version and checksum from mCmdToBeParsed. The first 16 hex characters are turned
 * into text with Utility.StringToASCII, and characters 16 to 24 become the checksum. It overrides
 * only read, so the setters change fields without any encoding step here.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

/**
 * DM_NVI_ID_PRI_INFO contains information regarding the PRI version
 */
public class DM_NVI_ID_PRI_INFO extends NvItemBase {
    /* PRI Version */
    private String VERSION = "0000000000000000";

    /* PRI checksum */
    private String CHECKSUM = "0000";

    @Override
    public void read() {
        VERSION = mCmdToBeParsed.substring(0, 16);
        VERSION = Utility.StringToASCII(VERSION);
        
        // The checksum slice is 8 characters long, although the default is only 4.
        CHECKSUM = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 16, 24);
    }

    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    public String getVersion() {
        return VERSION;
    }

    public void setChecksum(String cHECKSUM) {
        CHECKSUM = cHECKSUM;
    }

    public String getChecksum() {
        return CHECKSUM;
    }

}
