/*
 * Stand-in for the WiMAX chip vendor's device controller (com.sqn.dcc.DeviceController): the chip
 * is a device that can't be had here; starting and stopping it is recorded in ChipState, and the
 * chip's API calls (Dbg, MacSs, DeviceInfo) work only while a controller runs.
 */
package com.sqn.dcc;

/**
 * The connection to the chip's daemon.
 */
public class DeviceController {

    private boolean mStarted;

    /** The config names the daemon's address and console; the stand-in chip needs neither. */
    public DeviceController(DccInitConfig config) {
    }

    /** Connects to the chip; true once connected (the chip is always there). */
    public boolean startDc() {
        synchronized (ChipState.class) {
            if (!mStarted) {
                mStarted = true;
                ChipState.sRunningControllers++;
            }
            return true;
        }
    }

    /** Disconnects; a controller that is not started is left as it is. */
    public void stopDc() {
        synchronized (ChipState.class) {
            if (mStarted) {
                mStarted = false;
                ChipState.sRunningControllers--;
            }
        }
    }
}
