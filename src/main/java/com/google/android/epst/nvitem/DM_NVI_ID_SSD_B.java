/*
 * Builds an outgoing NV payload from a decimal SSD value given to setSSDB. The payload is a NAM
 * byte followed by the value's 64 bits in hex, byte-reversed and zero-filled to a fixed width. No
 * field is parsed from incoming data.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

public class DM_NVI_ID_SSD_B extends NvItemBase {

	private final static String LOG_TAG = "DM_NVI_ID_SSD_B";

	private String NAM = "00";
	private String SSDB = "";

	public void setSSDB(String data) {
		this.SSDB = data;
	}

	public String getSSDB() {
		return SSDB;
	}

	/**
	 * read leaves SSDB unchanged, so its value comes only from setSSDB.
	 */
	@Override
	public void read() {
		// do nothing
	}

	@Override
	public String generateCmdData() {
		String ssdb, ssd_b;
		long ssdbLong = 0;

		Log.i(LOG_TAG, "SSDB received");
		try {
			// A value that does not parse as a decimal long leaves ssdbLong at 0, so the payload
			// then carries only zeros.
			ssdbLong = Long.parseLong(this.SSDB);
		} catch (Exception e) {
			Log.e(LOG_TAG, "long.parseLong(SSDB)error");
		}
		// all 16 hex digits of the 64-bit SSD, so that the bytes reverse whole
		ssdb = Utility.pendZero(Long.toHexString(ssdbLong), 16);
		Log.i(LOG_TAG, "ssdb 01");
		ssd_b = Utility.ReverseByte(ssdb);
		Log.i(LOG_TAG, "ssdb 02");
		// Zero characters are appended until the SSD part is 256 characters long, making 258 with
		// the NAM prefix.
		while (ssd_b.length() != 256) {
			ssd_b += "0";
		}

		this.mCurrentCmdData = NAM + ssd_b;
		Log.i(LOG_TAG, "current data generated");
		return this.mCurrentCmdData;
	}

}
