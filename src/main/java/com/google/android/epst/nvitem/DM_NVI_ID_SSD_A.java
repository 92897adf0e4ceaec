/*
 * Builds an outgoing NV payload from a decimal SSD value given to setSSDA. The payload is a NAM
 * byte followed by the value's 64 bits in hex, byte-reversed and zero-filled to a fixed width. No
 * field is parsed from incoming data.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

public class DM_NVI_ID_SSD_A extends NvItemBase {

	private final static String LOG_TAG = "DM_NVI_ID_SSD_A";

	private String NAM = "00";
	private String SSDA = "";

	public void setSSDA(String data) {
		this.SSDA = data;
	}

	public String getSSDA() {
		return SSDA;
	}

	/**
	 * read leaves SSDA unchanged, so its value comes only from setSSDA.
	 */
	@Override
	public void read() {
		// do nothing
	}

	@Override
	public String generateCmdData() {
		String ssda, ssd_a;
		long ssdaLong = 0;

		Log.i(LOG_TAG, "SSDA received");
		try {
			// A value that does not parse as a decimal long leaves ssdaLong at 0, so the payload
			// then carries only zeros.
			ssdaLong = Long.parseLong(this.SSDA);
		} catch (Exception e) {
			Log.e(LOG_TAG, "long.ssdaLong(SSDA)error");
		}
		// all 16 hex digits of the 64-bit SSD, so that the bytes reverse whole
		ssda = Utility.pendZero(Long.toHexString(ssdaLong), 16);
		Log.i(LOG_TAG, "ssda 01");
		ssd_a = Utility.ReverseByte(ssda);
		Log.i(LOG_TAG, "ssda 02");
		// Zero characters are appended until the SSD part is 256 characters long, making 258 with
		// the NAM prefix.
		while (ssd_a.length() != 256) {
			ssd_a += "0";
		}

		this.mCurrentCmdData = NAM + ssd_a;
		Log.i(LOG_TAG, "current data generated");
		return this.mCurrentCmdData;
	}

}
