/*
 * Holds the SCRM enable flag, DISABLE "00" or ENABLE "01". read takes it from the first two
 * characters of mCmdToBeParsed through CmdParser.getResult and logs it, and generateCmdData sends
 * it back unchanged.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.internal.CmdParser;

/**
 * DM_NVI_ID_SCRM_ENABLED_I holds the SCRM enable flag as a 1 byte hex string.
 */
public class DM_NVI_ID_SCRM_ENABLED_I extends NvItemBase {
    public static final String DISABLE = "00";
    public static final String ENABLE = "01";
    public final static String LOG_TAG = "DM_NVI_ID_SCRM_ENABLED_I";
    private String SCRM_ENABLED = DISABLE;

    public String getSCRMMode() {
        return SCRM_ENABLED;
    }

    public void setSCRMMode(String val) {
        SCRM_ENABLED = val;
    }

    @Override
    public void read() {
        // Any two characters are accepted without checking, so getSCRMMode can return a value
        // other than DISABLE or ENABLE.
        SCRM_ENABLED = CmdParser.getSingleton()
                .getResult(this.mCmdToBeParsed, 0, 2);
        Log.i(LOG_TAG, "SCRM_ENABLED:" + SCRM_ENABLED);
    }

    @Override
    public String generateCmdData() {
        mCurrentCmdData = SCRM_ENABLED;
        return mCurrentCmdData;
    }
}
