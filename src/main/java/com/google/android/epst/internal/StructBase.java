package com.google.android.epst.internal;

import java.util.ArrayList;

/**
 * Base of every generated command struct; mCmdId holds the nv item id for nv items and the DM
 * command id for DM commands.
 */
public abstract class StructBase {
    public String mName;
    protected int mCmdId;
    protected int TYPE;
    protected String mCurrentCmdData;

    public String mCmdToBeParsed = null;
    ArrayList<DataChangeListener> mListener = new ArrayList<DataChangeListener>();

    public void setCmd(String cmd) {
        mCmdToBeParsed = cmd;
    }

    public int getCmdId() {
        return mCmdId;
    }

    public int getType() {
        return TYPE;
    }

    public void setCmdId(int id) {
        mCmdId = id;
    }

    public abstract void read();

    /**
     * Writing defaults to reading, so subclasses without their own write behave as a reload.
     */
    public void write() {
        read();
    }

    /**
     * This function helps to generate the command data according to struct define. By default it
     * returns the current command data. A null result means the command data could not be
     * generated.
     * 
     * @return String
     */
    public String generateCmdData() {
        return mCurrentCmdData;
    }
}
