/*
 * Stand-in for the WiMAX chip itself (a Sequans SQN1210 with its sequansd daemon and the phone's
 * persist.wimax.* properties): the chip is a device that can't be had here, so this small
 * in-memory state is what the com.sqn.dcc and com.htc.net.wimax stand-ins read and change.
 */
package com.sqn.dcc;

import java.util.HashMap;
import java.util.Map;

/**
 * The chip's state. Reads of the stand-ins come from here and their set calls change it; nothing
 * is answered per call. All fields are guarded by the ChipState.class lock.
 */
public final class ChipState {

    /** Status codes of the library calls: 0 is success, anything else failure. */
    static final int STATUS_OK = 0;
    static final int STATUS_ERROR = 1;
    static final int STATUS_NOT_CONNECTED = 2;

    /* Property names that the chip's own values are kept under. */
    static final String PROP_MAC = "persist.wimax.0.MAC";
    static final String PROP_CENTER_FREQUENCY = "persist.wimax.CenterFrequency";
    static final String PROP_BANDWIDTH = "persist.wimax.Bandwidth";

    /** The WiMAX properties (name -> value); a name that was never set has no value. */
    private static final Map<String, String> sProperties = new HashMap<String, String>();

    /** Device controllers that are started, i.e. connected to the daemon. */
    static int sRunningControllers;

    /* Handover parameters (dB), as the CLI's setHandover takes and showHandover prints them. */
    static String sScanningThreshold;
    static String sHandoverThreshold;
    static String sHandoverHysteresis;

    /** PSMS idle auto switch period, in milliseconds. */
    static long sIdleAutoSwitchPeriodMs;

    /* What the chip reports about itself and its link. */
    static String sChipName;
    static String sBspVersion;
    static String sSoftwareVersion;
    static String sRssi;
    static String sCinr;
    static String sTxPower;
    static String sBsId;
    static String sIpAddress;

    static {
        reset();
    }

    private ChipState() {
    }

    /**
     * Puts the chip back to its factory values. Controllers that are started stay connected; they
     * are the app's side and stop with DeviceController.stopDc.
     */
    public static synchronized void reset() {
        sProperties.clear();
        sProperties.put("persist.wimax.STANDBY_TIME", "600000");
        sProperties.put("persist.wimax.SCAN_RATE", "120000");
        sProperties.put(PROP_MAC, "00:16:E8:12:34:56");
        sProperties.put("persist.wimax.0.REALM", "wimax.example.com");
        sProperties.put(PROP_CENTER_FREQUENCY, "2496000");
        sProperties.put(PROP_BANDWIDTH, "10");
        sProperties.put("persist.wimax.CAPL.0.NAP-ID", "000002");
        sProperties.put("persist.wimax.0.H-NSP-ID", "000002");
        sProperties.put("persist.wimax.Scan_Timeout", "60");
        sProperties.put("persist.wimax.Scan_Retry", "60");
        sProperties.put("persist.wimax.Idle_Sleep", "60");
        sProperties.put("persist.wimax.Entry_RX", "-85");
        sProperties.put("persist.wimax.Entry_CINR", "6");
        sProperties.put("persist.wimax.Entry_Delay", "30");
        sProperties.put("persist.wimax.Exit_CINR", "2");
        sProperties.put("persist.wimax.Exit_Delay", "10");
        sProperties.put("persist.wimax.0.METHOD-TYPE", "21");
        // persist.wimax.Cold_Boot_Flag and wimax.sequansd.pid stay unset until someone sets them.

        sScanningThreshold = "3";
        sHandoverThreshold = "5";
        sHandoverHysteresis = "2";
        sIdleAutoSwitchPeriodMs = 30000;

        sChipName = "SQN1210";
        sBspVersion = "5.2.1";
        sSoftwareVersion = "1.4.13";
        sRssi = "-65";
        sCinr = "20";
        sTxPower = "10";
        sBsId = "00:00:02:00:00:01";
        sIpAddress = "10.0.0.2";
    }

    /** The value of a WiMAX property, or null if it was never set. */
    public static synchronized String getProperty(String name) {
        return name == null ? null : sProperties.get(name);
    }

    /** Sets a WiMAX property; false (and no change) for a null name or value. */
    public static synchronized boolean setProperty(String name, String value) {
        if (name == null || name.length() == 0 || value == null) {
            return false;
        }
        sProperties.put(name, value);
        return true;
    }

    /** Unsets a WiMAX property, as on a chip that never had it. */
    public static synchronized void clearProperty(String name) {
        sProperties.remove(name);
    }

    /** Whether a device controller is connected, which the chip's API calls need. */
    public static synchronized boolean isControllerRunning() {
        return sRunningControllers > 0;
    }

    /** The chip's MAC address (kept in its MAC property) as a number, or null if unreadable. */
    static synchronized Long macAddress() {
        String mac = sProperties.get(PROP_MAC);
        if (mac == null) {
            return null;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (!hex.matches("[0-9A-Fa-f]{12}")) {
            return null;
        }
        return Long.valueOf(Long.parseLong(hex, 16));
    }

    /** The frequency (kHz) the chip is tuned to (its center frequency property), or null. */
    static synchronized Integer frequencyKHz() {
        String frequency = sProperties.get(PROP_CENTER_FREQUENCY);
        if (frequency == null || !frequency.trim().matches("\\d{1,9}")) {
            return null;
        }
        return Integer.valueOf(frequency.trim());
    }
}
