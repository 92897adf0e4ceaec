/*
 * Stand-in for the phone vendor's console sink for the WiMAX device controller
 * (com.htc.net.wimax.AndroidDccStdOut): the vendor's library can't be had here. The controller
 * stand-in writes nothing to it; CLI output comes back through Dbg.Cli's OutValue.
 */
package com.htc.net.wimax;

/**
 * Console output of the device controller, handed to it in DccInitConfig.consoleOutput.
 */
public class AndroidDccStdOut {

    public AndroidDccStdOut() {
    }
}
