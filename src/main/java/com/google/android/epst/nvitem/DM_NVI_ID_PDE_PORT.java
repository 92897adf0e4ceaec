/*
 * Holds the GPS PDE port number as a decimal string and converts it to and from an 8-hex-character
 * field of the command data. read and write both parse mCmdToBeParsed into that decimal string.
 * generateCmdData turns it back into hex, passes it through Utility.pendZero and
 * Utility.ReverseByte, and stores the result in mCurrentCmdData.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

/**
 * DM_NVI_ID_PDE_PORT is used for Port Number for the GPS PDE function
 */
public class DM_NVI_ID_PDE_PORT extends NvItemBase implements DataChangeListener {
    private String PDE_PORT = "00000000";
    private final static String LOG_TAG = "DM_NVI_ID_PDE_PORT";

    /**
     * Return the PDE Port number as a decimal string.
     */
    public String getPDEPort() {
        Log.i(LOG_TAG, "getPDEPort.PDE_PORT:" + PDE_PORT);
        return PDE_PORT;
    }

    /**
     * Sets the PDE port number as a decimal string.
     */
    public void setPDEPort(String val) {
        PDE_PORT = val;
        Log.i(LOG_TAG, "setPDEPort.PDE_PORT:" + PDE_PORT);
    }

    @Override
    public void read() {
        PDE_PORT = CmdParser.getSingleton().getResult(this.mCmdToBeParsed, 0, 8);
        Log.i(LOG_TAG, "read.PDE_PORT (1):" + PDE_PORT);
        // Parses the 8 hex characters as base 16, so "00001F90" gives 8080 and the field becomes
        // "8080"; a slice of "80000000" or above is past int range and throws
        // NumberFormatException.
        PDE_PORT = String.valueOf(Integer.parseInt(PDE_PORT, 16));
        Log.i(LOG_TAG, "read.PDE_PORT (2):" + PDE_PORT);

    }

    @Override
    public void write() {
        // Re-parses mCmdToBeParsed exactly as read does, so after a write the field holds the
        // parsed command buffer rather than the value last set.
        read();
    }

    @Override
    public String generateCmdData() {
        // Integer.valueOf parses decimal, so setPDEPort must be given decimal digits; a hex string
        // such as "1F90" throws NumberFormatException here.
        int convert = Integer.valueOf(PDE_PORT);
        Log.i(LOG_TAG, "generateCmdData.convert:" + convert);
        // toHexString gives lowercase digits without leading zeros, e.g. 8080 becomes "1f90",
        // which is then handed to pendZero with width 8.
        String PDEPort = Integer.toHexString(convert);
        Log.i(LOG_TAG, "generateCmdData.PDEPort (1):" + PDEPort);
        PDEPort = Utility.pendZero(PDEPort, 8);
        PDEPort = Utility.ReverseByte(PDEPort);
        Log.i(LOG_TAG, "generateCmdData.PDEPort (2):" + PDEPort);
        mCurrentCmdData = PDEPort;
        return mCurrentCmdData;
    }

    @Override
    public void onDataChange(Object data) {
    }

    public String returnGenerateCmdData() {
        return null;
    }
}
