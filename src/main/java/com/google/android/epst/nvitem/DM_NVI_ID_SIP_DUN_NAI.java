/*
 * Encodes a user ID as an NV payload: a one-byte hex length, then the ID's characters, padded with
 * zero bytes to a 72-character field. read decodes mCmdToBeParsed into gUserID and gUserIDLen.
 * setUserID keeps the two fields in step, and generateCmdData rebuilds the payload from them.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

public class DM_NVI_ID_SIP_DUN_NAI extends NvItemBase {

	public final String LOG_TAG = "DM_NVI_ID_SIP_DUN_NAI";
	public static final int DM_NVI_MAX_SIP_DUN_NAI_LENGTH = 72;

	private String gUserIDLen = "00";
	private String gUserID = "";

	@Override
	public void read() {
		gUserIDLen = mCmdToBeParsed.substring(0, 2);
		int len = Integer.parseInt(gUserIDLen, 16);
		// A length above 72 is cut to 72 for decoding, but gUserIDLen keeps the raw byte as read.
		if (len > DM_NVI_MAX_SIP_DUN_NAI_LENGTH) {
			len = DM_NVI_MAX_SIP_DUN_NAI_LENGTH;
			Log.e(LOG_TAG, "Get length of User ID is larger than max limit.Set max limit to the length.");
		}
		if (len > 0) {
			// Each character takes two hex digits, so a length byte of "05" reads the 10 digits
			// after it.
			gUserID = Utility.StringToASCII(mCmdToBeParsed.substring(2, 2 + len * 2));
		} else {
			gUserID = "";
		}
		Log.i(LOG_TAG, "read:" + gUserID + " len:" + gUserIDLen);
	}

	public String getUserID() {
		return gUserID;
	}

	public void setUserID(String iVal) {
		gUserID = iVal;
		// The length is stored as two upper-case hex digits, so 10 characters gives "0A".
		gUserIDLen = String.format("%02X", gUserID.length());
		Log.i(LOG_TAG, "setUserID:" + gUserID + " len:" + gUserIDLen);
	}

	@Override
	public String generateCmdData() {
		// The payload starts with the length byte, followed by the encoded and padded ID.
		this.mCurrentCmdData = gUserIDLen;
		String UIDString = Utility.ASCIIToString(gUserID);
		// pad with one "00" byte per unused character slot
		int appendLen = DM_NVI_MAX_SIP_DUN_NAI_LENGTH - gUserID.length();
		for (int i = 0; i < appendLen; i++) {
			UIDString += "00";
		}
		mCurrentCmdData += UIDString;
		Log.i(LOG_TAG, "generateCmdData:mCurrentCmdData:" + mCurrentCmdData);
		return this.mCurrentCmdData;
	}

}
