package com.google.android.epst.nvitem;

import com.google.android.epst.internal.CmdParser;

/**
 * DM_NVI_ID_ROAM_PREF_I stores the roaming preference.
 * 
 * @see #AUTOMATIC
 * @see #HOMEONLY
 * @see #WORLDROAM
 * @see #ROAMINGONLY
 */
public class DM_NVI_ID_ROAM_PREF_I extends NvItemBase {

    /** Roaming preference values */
    public static final String AUTOMATIC = "FF";
    public static final String HOMEONLY = "01";
    public static final String WORLDROAM = "02";
    public static final String ROAMINGONLY = "FE";

    private String NAM = "00";
    private String ROAM = HOMEONLY;

    /**
     * Gets the roaming preference as a 1 byte hex string.
     * 
     * @see #AUTOMATIC
     * @see #HOMEONLY
     * @see #WORLDROAM
     * @see #ROAMINGONLY
     */
    public String getRoam() {
        return ROAM;
    }

    /**
     * Set the roaming preference
     * 
     * @see #AUTOMATIC
     * @see #HOMEONLY
     * @see #WORLDROAM
     * @see #ROAMINGONLY
     */
    public void setRoam(String val) {
        ROAM = val;
    }

    @Override
    public void read() {
        // Layout: NAM byte followed by one roaming preference byte.
        NAM = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 2);
        ROAM = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 2, 4);
    }

    @Override
    public String generateCmdData() {
        // ROAM is sent as stored, so it should be one of the two-character constants.
        mCurrentCmdData = NAM + ROAM;
        return mCurrentCmdData;
    }
}
