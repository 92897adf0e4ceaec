package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

/**
 * DM_NVI_ID_PPP_USER_ID_I stores the PPP user id.
 */
public class DM_NVI_ID_PPP_USER_ID_I extends NvItemBase {
    public final static int NV_MAX_PPP_USER_ID_LENGTH = 127;
    private String ID_LENGTH = "00";
    private String USER_ID = " ";

    /** Returns the PPP user ID byte length in a two character hex string. */
    public String getIdLength() {
        return ID_LENGTH;
    }

    /** Sets the length of the user name. This string length must be a 1 byte hex string. */
    public void setIdLength(String idLength) {
        ID_LENGTH = idLength;
    }

    /**
     * Returns the User ID as an ASCII string. The actual String length can be gotten by using
     * getIdLength().
     */
    public String getUserId() {
        return USER_ID;
    }

    /** Sets the User ID as an ASCII String. */
    public void setUserId(String userId) {
        USER_ID = userId;
    }

    @Override
    public void read() {
        // The leading byte is the user ID length in hex; at most 127 characters are decoded.
        ID_LENGTH = mCmdToBeParsed.substring(0, 2);
        int length = Integer.parseInt(ID_LENGTH, 16);
        if (length > NV_MAX_PPP_USER_ID_LENGTH) {
            length = NV_MAX_PPP_USER_ID_LENGTH;
        }
        try {
            // A failed decode is only logged, leaving USER_ID unchanged, initially a single space.
            USER_ID = Utility.StringToASCII(mCmdToBeParsed.substring(2, length * 2 + 2));
        } catch (Exception e) {
            Log.e("DM_NVI_ID_PPP_USER_ID_I", "Utility.StringToASCII error." + "length:" + length);
        }
    }

    @Override
    public String generateCmdData() {
        String hexUserId = Utility.ASCIIToString(USER_ID);
        // ID_LENGTH is not derived from USER_ID; the caller keeps the two consistent.
        mCurrentCmdData = ID_LENGTH + hexUserId;
        return mCurrentCmdData;
    }
}
