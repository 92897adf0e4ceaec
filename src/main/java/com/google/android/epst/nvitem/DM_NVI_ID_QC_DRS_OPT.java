/*
 * Holds a single enable/disable byte as two hex characters. read copies the first two characters
 * of mCmdToBeParsed, and generateCmdData returns the stored value unchanged, with no check that it
 * is "00" or "01".
 */
package com.google.android.epst.nvitem;

/** DM_NVI_ID_QC_DRS_OPT holds a one byte enable/disable status. */
public class DM_NVI_ID_QC_DRS_OPT extends NvItemBase {
    public static final String ENABLE_STREAM = "01";
    public static final String DISABLE_STREAM = "00";
    private String STATUS = DISABLE_STREAM;

    public String getStatus() {
        return STATUS;
    }

    public void setStatus(String status) {
        this.STATUS = status;
    }

    @Override
    public void read() {
        STATUS = mCmdToBeParsed.substring(0, 2);
    }

    @Override
    public String generateCmdData() {
        mCurrentCmdData = STATUS;
        return mCurrentCmdData;
    }
}
