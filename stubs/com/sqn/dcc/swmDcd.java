/*
 * Stand-in for the WiMAX chip vendor's DCD (downlink channel descriptor) record
 * (com.sqn.dcc.swmDcd): the chip is a device that can't be had here; MacSs.GetDcd fills it from
 * ChipState.
 */
package com.sqn.dcc;

/**
 * The downlink channel descriptor; only its frequency is kept.
 */
public class swmDcd {

    /** Downlink center frequency, in kHz. */
    public int frequency;
}
