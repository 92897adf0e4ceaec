package com.google.android.epst.nvitem;

/**
 * DM_NVI_ID_REV_A_7500 holds the Rev A enable status; here "00" enables and "01" disables.
 */
public class DM_NVI_ID_REV_A_7500 extends NvItemBase {
    /**
     * The polarity is opposite to DM_NVI_ID_REV_A: "00" enables and "01" disables.
     */
    public static String ENABLE_STREAM = "00";
    public static String DISABLE_STREAM = "01";
    private String STATUS = DISABLE_STREAM;

    /** Gets the status as a one byte Hex string */
    public String getStatus() {
        return STATUS;
    }

    /**
     * Sets the status as a 1 byte Hex string
     */
    public void setStatus(String status) {
        this.STATUS = status;
    }

    @Override
    public void read() {
        // Only the first byte is kept.
        STATUS = mCmdToBeParsed.substring(0, 2);
    }

    @Override
    public String generateCmdData() {
        mCurrentCmdData = STATUS;
        return mCurrentCmdData;
    }
}
