/*
 * Holds a packet origination digit string as a hex count byte followed by the digits, converting
 * between the hex form in the command data and an ASCII string through Utility.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

/**
 * DM_NVI_ID_PKT_ORIG_STR_I is used to store the Packet Call Back Number
 */
public class DM_NVI_ID_PKT_ORIG_STR_I extends NvItemBase {
    public final static int NV_MAX_PKT_ORIG_DIGITS = 16;
    private String NUM_DIGITS = "00";
    private String DIGITS = "";

    public String getNumDigits() {
        return NUM_DIGITS;
    }

    public void setNumDigits(String numDigits) {
        NUM_DIGITS = numDigits;
    }

    public String getDigits() {
        return DIGITS;
    }

    public void setDigits(String digits) {
        DIGITS = digits;
    }

    @Override
    public void read() {
        NUM_DIGITS = mCmdToBeParsed.substring(0, 2);
        int length = Integer.parseInt(NUM_DIGITS, 16);
        // The count is in digits of two hex characters each, so "03" reads the six characters from
        // position 2 to 8; no upper bound is applied, and a count past the end of mCmdToBeParsed
        // throws StringIndexOutOfBoundsException.
        DIGITS = Utility.StringToASCII(mCmdToBeParsed.substring(2, length * 2 + 2));
    }

    @Override
    public String generateCmdData() {
        String hexDigits = Utility.ASCIIToString(DIGITS);
        // NUM_DIGITS is written as stored and is not recomputed from DIGITS, so callers must keep
        // setNumDigits in step with setDigits.
        mCurrentCmdData = NUM_DIGITS + hexDigits;
        return mCurrentCmdData;
    }
}
