/*
 * Stand-in for the WiMAX chip vendor's MAC / subscriber station API (com.sqn.dcc.MacSs): the chip
 * is a device that can't be had here; this answers from ChipState.
 */
package com.sqn.dcc;

/**
 * MAC layer queries. Each returns 0 on success and fills its OutValue; any other value is a
 * failure and leaves the OutValue unchanged.
 */
public class MacSs {

    private MacSs() {
    }

    /** The chip's MAC address as a number, e.g. 0x0016E8123456. */
    public static int GetWimaxMacAddress(OutValue<Long> macAddress) {
        synchronized (ChipState.class) {
            if (!ChipState.isControllerRunning()) {
                return ChipState.STATUS_NOT_CONNECTED;
            }
            Long mac = ChipState.macAddress();
            if (mac == null || macAddress == null) {
                return ChipState.STATUS_ERROR;
            }
            macAddress.value = mac;
            return ChipState.STATUS_OK;
        }
    }

    /** The downlink channel descriptor; the record held by dcd is filled, or a new one given. */
    public static int GetDcd(OutValue<swmDcd> dcd) {
        synchronized (ChipState.class) {
            if (!ChipState.isControllerRunning()) {
                return ChipState.STATUS_NOT_CONNECTED;
            }
            Integer frequency = ChipState.frequencyKHz();
            if (frequency == null || dcd == null) {
                return ChipState.STATUS_ERROR;
            }
            if (dcd.value == null) {
                dcd.value = new swmDcd();
            }
            dcd.value.frequency = frequency.intValue();
            return ChipState.STATUS_OK;
        }
    }
}
