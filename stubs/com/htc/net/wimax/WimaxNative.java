/*
 * Stand-in for the phone vendor's WiMAX native bridge (com.htc.net.wimax.WimaxNative): the phone's
 * WiMAX properties belong to the chip, a device that can't be had here; this reads and sets them
 * in com.sqn.dcc.ChipState.
 */
package com.htc.net.wimax;

import com.sqn.dcc.ChipState;

/**
 * WiMAX property access (persist.wimax.*, wimax.sequansd.pid).
 */
public class WimaxNative {

    private WimaxNative() {
    }

    /** The property's value, or null if it was never set. */
    public static String getWimaxProp(String name) {
        return ChipState.getProperty(name);
    }

    /** Sets the property; false for a null or empty name or a null value. */
    public static boolean setWimaxProp(String name, String value) {
        return ChipState.setProperty(name, value);
    }
}
