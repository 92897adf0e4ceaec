package com.google.android.epst.nvitem;

/**
 * DM_NVI_ID_REV_A holds the Rev A enable status.
 */
public class DM_NVI_ID_REV_A extends NvItemBase {
    /**
     * These constants are not final, so other code can reassign them.
     */
    public static String ENABLE_STREAM = "01";
    public static String DISABLE_STREAM = "00";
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
        // The status is the first byte, taken without byte reordering.
        STATUS = mCmdToBeParsed.substring(0, 2);
    }

    @Override
    public String generateCmdData() {
        mCurrentCmdData = STATUS;
        return mCurrentCmdData;
    }
}
