package com.google.android.epst.nvitem;

/**
 * NV_QCMIP_I selects between Simple IP and Mobile IP service.
 */
public class DM_NVI_ID_QCMIP_I extends NvItemBase {
    public static final String SIMPLE_IP_ONLY = "00";
    public static final String MOBILE_IP_PREFERED = "01";
    public static final String MOBILE_IP_ONLY = "02";
    private String DS_QCMIP = SIMPLE_IP_ONLY;

    /** Gets the QC MIP mode as a 1 byte Hex string */
    public String getDsQcmip() {
        return DS_QCMIP;
    }

    /** Sets the QC MIP mode as a 1 byte Hex string */
    public void setDsQcmip(String mip) {
        DS_QCMIP = mip;
    }

    @Override
    public void read() {
        // Only the first byte is used; any further data is ignored.
        DS_QCMIP = mCmdToBeParsed.substring(0, 2);
        
    }

    @Override
    public String generateCmdData() {
        // The mode byte is sent as stored, with no range check against the constants.
        mCurrentCmdData = DS_QCMIP;
        return mCurrentCmdData;
    }
}
