/*
 * Holds the preferred system mode for one NAM. read parses a 2-character NAM and a 4-character
 * mode from mCmdToBeParsed, and generateCmdData writes them back with the mode passed through
 * Utility.ReverseByte. write re-runs read, so both leave the fields set from the command buffer.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

/**
 * NV_PREF_MODE_I holds the system preferred mode. This can be "Digital only", "automatic",
 * "cdma only", or "hdr only".
 */
public class DM_NVI_ID_PREF_MODE_I extends NvItemBase {

    /** Mode values */
    public static final String DIGITALONLY = "0001";
    public static final String AUTOMATIC = "0004";
    public static final String CDMAONLY = "0009";

    public static final String HDRONLY = "000A";
    /**
     * NAM has no setter and only read replaces it, so generateCmdData before any read sends "00".
     */
    private String NAM = "00";
    private String MODE = DIGITALONLY;

    public String getMode() {
        return MODE;
    }

    public void setMode(String val) {
        MODE = val;
    }

    @Override
    public void read() {
        NAM = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 2);
        MODE = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 2, 6);
    }

    @Override
    public void write() {
        read();
    }

    @Override
    public String generateCmdData() {
        // Only MODE goes through ReverseByte; the two-character NAM is prepended unchanged.
        String mode = Utility.ReverseByte(MODE);
        mCurrentCmdData = NAM + mode;
        return mCurrentCmdData;

    }
}
