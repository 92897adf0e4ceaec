/*
 * Stand-in for the WiMAX chip vendor's device information API (com.sqn.dcc.DeviceInfo): the chip
 * is a device that can't be had here; this answers from ChipState.
 */
package com.sqn.dcc;

/**
 * Device queries; 0 on success (the OutValue is filled), anything else a failure.
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /** The base-band chip's name, e.g. "SQN1210". */
    public static int GetBaseBandChipName(OutValue<String> chipName) {
        synchronized (ChipState.class) {
            if (!ChipState.isControllerRunning()) {
                return ChipState.STATUS_NOT_CONNECTED;
            }
            if (chipName == null) {
                return ChipState.STATUS_ERROR;
            }
            chipName.value = ChipState.sChipName;
            return ChipState.STATUS_OK;
        }
    }
}
