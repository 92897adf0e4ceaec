package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

/**
 * DM_NVI_ID_PPP_PASSWORD_I stores the PPP password.
 */
public class DM_NVI_ID_PPP_PASSWORD_I extends NvItemBase {
    public final static int NV_MAX_PPP_PASSWORD_LENGTH = 127;
    private String PWD_LENGTH = "00";
    private String PASSWORD = "";

    /** Returns the password length value as 1 byte in hex */
    public String getPwdLength() {
        return PWD_LENGTH;
    }

    /**
     * Set the length of the PPP password. This must be 1 byte in hex.
     */
    public void setPwdLength(String pwdLength) {
        PWD_LENGTH = pwdLength;
    }

    /** Returns the PPP password as an ASCII string */
    public String getPassword() {
        return PASSWORD;
    }

    /**
     * Sets the PPP password as an ASCII string
     */
    public void setPassword(String password) {
        PASSWORD = password;
    }

    @Override
    public void read() {
        // The leading byte is the password length in hex, e.g. "05" means five characters.
        PWD_LENGTH = mCmdToBeParsed.substring(0, 2);
        int length = Integer.parseInt(PWD_LENGTH, 16);
        // The length is capped at 127, so a header up to FF reads no more than 254 hex characters.
        if (length > NV_MAX_PPP_PASSWORD_LENGTH) {
            length = NV_MAX_PPP_PASSWORD_LENGTH;
        }
        // On a too-short buffer or decode failure the error is logged and PASSWORD keeps its
        // previous value.
        try {
            PASSWORD = Utility.StringToASCII(mCmdToBeParsed.substring(2, length * 2 + 2));
        } catch (Exception e) {
            Log.e("DM_NVI_ID_PPP_PASSWORD_I", "Utility.StringToASCII error." + "length:" + length);
        }
    }

    @Override
    public String generateCmdData() {
        String hexPassword = Utility.ASCIIToString(PASSWORD);
        // PWD_LENGTH is emitted as stored, so setPwdLength must match the password length.
        mCurrentCmdData = PWD_LENGTH + hexPassword;
        return mCurrentCmdData;
    }
}
