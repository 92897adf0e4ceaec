/*
 * Reads a 128-character field through CmdParser, converts it to text and keeps it for
 * getERIDESTINATION. This class defines no command data for writing.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_ERI_DESTINATION extends NvItemBase {
	private final String LOG_TAG = "DM_NVI_ID_ERI_DESTINATION";
	private boolean DBG = true;

	private int DM_NVI_ID_ERI_DESTINATION_LENGTH = 128;
	private String gERI_DESTINATION = "";

	public DM_NVI_ID_ERI_DESTINATION() {
	}

	public String getERIDESTINATION() {
		return gERI_DESTINATION;
	}

	@Override
	public void read() {
		String nERI_DESTINATION = CmdParser.getSingleton().getResult(
				mCmdToBeParsed, 0, DM_NVI_ID_ERI_DESTINATION_LENGTH);

		gERI_DESTINATION = Utility.StringToASCII(nERI_DESTINATION);
		// Discards text longer than 60 characters and keeps an empty string instead.
		if (gERI_DESTINATION.length() > 60) {
			gERI_DESTINATION = "";
		}
		// DBG is true, so every read logs the value.
		if (DBG) {
			Log.i(LOG_TAG, "ERI_DESTINATION:" + gERI_DESTINATION);
		}
	}
}
