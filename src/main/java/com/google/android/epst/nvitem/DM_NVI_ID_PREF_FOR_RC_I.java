package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

/**
 * DM_NVI_ID_PREF_FOR_RC_I holds the preferred RC mode as a 2 byte hex string.
 */
public class DM_NVI_ID_PREF_FOR_RC_I extends NvItemBase {
    private final static String LOG_TAG = "DM_NVI_ID_PREF_FOR_RC_I";

    /** Mode values */
    public static final String RC1 = "0001";
    public static final String RC2 = "0002";
    public static final String RC3 = "0003";
    public static final String RC4 = "0004";
    public static final String RC5 = "0005";
    private String gMode = RC1;

    /** Return current mode */
    public String getMode() {
        return gMode;
    }

    /** Set mode gMode in hex */
    public void setMode(String val) {
        gMode = val;
    }

    @Override
    public void read() {
        // Four hex characters, one two-byte mode value, are taken through CmdParser.
        gMode = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 4);
    }

    @Override
    public void write() {
        // Write re-parses the response just as read does.
        read();
    }

    @Override
    public String generateCmdData() {
        // The mode is kept in readable order, e.g. "0001", and byte-reversed only when building
        // the command.
        mCurrentCmdData = Utility.ReverseByte(gMode);
        return mCurrentCmdData;

    }
}
