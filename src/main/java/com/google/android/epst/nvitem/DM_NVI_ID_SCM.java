/*
 * Holds the SCM as a two-character hex string taken from the start of mCmdToBeParsed and echoed
 * back unchanged by generateCmdData.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_SCM extends NvItemBase {

    private String SCM = "00";

    /** Sets the SCM value as a 1 byte hex string. */
    public void setScm(String data) {
        SCM = data;
    }

    public String getScm() {
        return SCM;
    }

    @Override
    public void read() {
        SCM = mCmdToBeParsed.substring(0, 2);
    }

    @Override
    public void write() {
        // write reads the same two characters as read, but directly with substring rather than
        // through CmdParser.
        SCM = mCmdToBeParsed.substring(0, 2);
    }

    @Override
    public String generateCmdData() {
        mCurrentCmdData = SCM;
        return mCurrentCmdData;

    }
}
