/*
 * Stand-in for the WiMAX chip vendor's device controller settings (com.sqn.dcc.DccInitConfig):
 * the vendor's library can't be had here; DeviceController takes this as it is.
 */
package com.sqn.dcc;

import com.htc.net.wimax.AndroidDccStdOut;

/**
 * Where the device controller finds the chip's daemon and where it writes its console output.
 */
public class DccInitConfig {

    public AndroidDccStdOut consoleOutput;

    public String serverIp;

    public int serverPort;
}
