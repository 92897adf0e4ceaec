/*
 * Holds primary channels A and B for one NAM, kept in memory as decimal strings but carried in the
 * command data as 4-hex-character fields after a 2-character NAM. read converts each hex field to
 * decimal. generateCmdData converts back to hex, passes the result through Utility.pendZero with
 * width 4 and Utility.ReverseByte, and prefixes the NAM. write re-runs read.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

/**
 * DM_NVI_ID_PRI_CHANNEL holds the primary channels A and B as decimal strings.
 */
public class DM_NVI_ID_PRI_CHANNEL extends NvItemBase {

    /**
     * NAM has no setter; it keeps the value from the last read, or "00" before any read.
     */
    private String NAM = "00";
    private String CHANNEL_A = "0000";
    private String CHANNEL_B = "0000";

    public void setPriChannelA(String val) {
        CHANNEL_A = val;
    }

    public String getPriChannelA() {
        return this.CHANNEL_A;
    }

    public void setPriChannelB(String val) {
        CHANNEL_B = val;
    }

    public String getPriChannelB() {
        return this.CHANNEL_B;
    }

    @Override
    public void read() {
        NAM = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 2);
        String tmp = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 2, 6);
        // Hex to decimal, e.g. "0283" gives 643, so CHANNEL_A becomes "643".
        CHANNEL_A = String.valueOf(Integer.parseInt(tmp, 16));

        tmp = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 6, 10);
        CHANNEL_B = String.valueOf(Integer.parseInt(tmp, 16));
    }

    @Override
    public void write() {
        read();
    }

    @Override
    public String generateCmdData() {
        // Integer.valueOf parses decimal, so setPriChannelA/B must be given decimal digits.
        // toHexString then yields lowercase hex without leading zeros, e.g. 643 gives "283", which
        // pendZero receives with width 4.
        int convert = Integer.valueOf(CHANNEL_A);
        String channelA = Integer.toHexString(convert);
        channelA = Utility.pendZero(channelA, 4);
        channelA = Utility.ReverseByte(channelA);

        convert = Integer.valueOf(CHANNEL_B);
        String channelB = Integer.toHexString(convert);
        channelB = Utility.pendZero(channelB, 4);
        channelB = Utility.ReverseByte(channelB);

        mCurrentCmdData = NAM + channelA + channelB;
        return mCurrentCmdData;
    }

}
