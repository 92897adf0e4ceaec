/*
 * Holds, for one NAM, the EVRC capability flag and three voice service options (home page, home
 * origination, roam origination) as hex strings. read slices a 16-character layout from
 * mCmdToBeParsed: NAM at 0-2, the EVRC flag at 2-4, then the three 4-character options at 4-8,
 * 8-12 and 12-16. generateCmdData reassembles them in the same order and passes every field but
 * NAM through Utility.ReverseByte. write simply re-runs read.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

/**
 * DM_NVI_ID_PREF_VOICE_SO holds the EVRC capability and the preferred voice service options.
 */
public class DM_NVI_ID_PREF_VOICE_SO extends NvItemBase {
    public static final String ENABLE_STREAM = "01";
    public static final String DISABLE_STREAM = "00";

    /**
     * Service option values for the three voice SO fields; each is four hex characters, so it
     * fills one 4-character slot of the layout.
     */
    public static final String SMV = "0038";
    public static final String Voice13K = "8000";
    public static final String Voice13K_IS733 = "0011";
    public static final String EVRC = "0003";
    public static final String EVRC_B = "0044";
    public static final String IS_96 = "8001";
    public static final String IS96A = "0001";
    public static final String WILD = "0000";

    /**
     * NAM has no setter and only read replaces it, so before any read generateCmdData emits "00"
     * for it.
     */
    private String NAM = "00";
    private String EVRC_CAPABILITY_ENABLED = ENABLE_STREAM;
    private String HOME_PAGE_VOICE_SO = "0000";
    private String HOME_ORIG_VOICE_SO = "0000";
    private String ROAM_ORIG_VOICE_SO = "0000";

    public void setEvrc(String val) {
        EVRC_CAPABILITY_ENABLED = val;
    }

    public String getEvrc() {
        return EVRC_CAPABILITY_ENABLED;
    }

    public void setHomePageVoiceSo(String val) {
        HOME_PAGE_VOICE_SO = val;
    }

    public String getHomePageVoiceSo() {
        return HOME_PAGE_VOICE_SO;
    }

    public void setHomeOrigVoiceSo(String val) {
        HOME_ORIG_VOICE_SO = val;
    }

    public String getHomeOrigVoiceSo() {
        return HOME_ORIG_VOICE_SO;
    }

    public void setRoamOrigVoiceSo(String val) {
        ROAM_ORIG_VOICE_SO = val;
    }

    public String getRoamOrigVoiceSo() {
        return ROAM_ORIG_VOICE_SO;
    }

    @Override
    public void read() {
        NAM = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 2);
        EVRC_CAPABILITY_ENABLED = CmdParser.getSingleton()
                .getResult(this.mCmdToBeParsed, 2, 4);
        HOME_PAGE_VOICE_SO = CmdParser.getSingleton()
                .getResult(this.mCmdToBeParsed, 4, 8);
        HOME_ORIG_VOICE_SO = CmdParser.getSingleton()
                .getResult(this.mCmdToBeParsed, 8, 12);
        ROAM_ORIG_VOICE_SO = CmdParser.getSingleton().getResult(
                this.mCmdToBeParsed, 12, 16);

    }

    @Override
    public void write() {
        read();
    }

    @Override
    public String generateCmdData() {
        // ReverseByte is applied to the 2-character EVRC flag as well as to the 4-character
        // options. Concatenation keeps read's order: NAM, EVRC, home page, home orig, roam orig.
        String evrc = Utility.ReverseByte(EVRC_CAPABILITY_ENABLED);
        String hp = Utility.ReverseByte(HOME_PAGE_VOICE_SO);
        String ho = Utility.ReverseByte(HOME_ORIG_VOICE_SO);
        String ro = Utility.ReverseByte(ROAM_ORIG_VOICE_SO);
        mCurrentCmdData = NAM + evrc + hp + ho + ro;
        return mCurrentCmdData;

    }

}
