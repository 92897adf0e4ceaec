package com.google.android.epst.nvitem;

import android.util.Log;

/** DM_NVI_ID_PDE_IP is used for IP address for the GPS PDE function. */
public class DM_NVI_ID_PDE_IP extends NvItemBase {
    public final static int IP_ADDRESS_SIZE = 4;
    private String[] homeAddr = {
            "00", "00", "00", "00"
    };

    @Override
    public void read() {
        // The first 8 hex characters hold the four address bytes, two characters per byte; a
        // shorter mCmdToBeParsed throws StringIndexOutOfBoundsException.
        String PDE_IP = mCmdToBeParsed.substring(0, 8);
        Log.i("DM_NVI_ID_PDE_IP ", "PDE_IP string:" + PDE_IP);
        int beginPos = 0;
        for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
            String StringIP = PDE_IP.substring(beginPos, beginPos + 2);
            Log.i("DM_NVI_ID_PDE_IP ", "StringIP string:" + StringIP);
            // Each byte is kept as its two-character hex text, not converted to a number.
            this.homeAddr[i] = StringIP.substring(0, 2);
            Log.i("DM_NVI_ID_PDE_IP ", "homeAddr inddex:" + this.homeAddr[i]);
            beginPos += 2;
        }
    }

    @Override
    public String generateCmdData() {
        // Bytes are emitted in array order with no reversal, so read() followed by
        // generateCmdData() reproduces the same 8 characters.
        mCurrentCmdData = "";
        for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
            mCurrentCmdData += this.homeAddr[i];
        }
        Log.i("DM_NVI_ID_PDE_IP ", "mCurrentCmdData:" + mCurrentCmdData);
        return mCurrentCmdData;
    }

    /** Returns an array of the 4 bytes which make up the IP address. */
    public String[] getHomeAddr() {
        return homeAddr;
    }

    /**
     * Set the array of 4 bytes which make up the IP Address. Must be 4 bytes long string array
     * (e.g.: {00,00,00,00})
     */
    public void setHomeAddr(String[] addr) {
        // The array is stored as given; generateCmdData() indexes four entries, so a shorter array
        // throws there.
        this.homeAddr = addr;
    }
}
