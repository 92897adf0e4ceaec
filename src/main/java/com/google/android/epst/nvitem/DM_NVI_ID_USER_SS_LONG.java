/*
 * Converts an NV record holding two length-prefixed shared secrets to fields and back. In hex
 * digits, the layout is an index byte, then for HA and again for AAA a length byte followed by a
 * 32-byte field whose first length characters hold the secret. read takes the lengths from the
 * data, while the setters derive them from the strings. generateCmdData pads each secret with zero
 * bytes to 32.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

public class DM_NVI_ID_USER_SS_LONG extends NvItemBase {

	private String index = "00";
	private String mn_ha_shared_secret_length = "00";
	private String mn_ha_shared_secret = "";
	private String mn_aaa_shared_secret_length = "00";
	private String mn_aaa_shared_secret = "";

	public static final int NV_MAX_MN_HA_SHARED_SECRET_LONG_LEN = 32;
	public static final int NV_MAX_MN_AAA_SHARED_SECRET_LONG_LEN = 32;

	@Override
	public void read() {
		index = mCmdToBeParsed.substring(0, 2);

		mn_ha_shared_secret_length = mCmdToBeParsed.substring(2, 4);
		int len = Integer.parseInt(mn_ha_shared_secret_length, 16);
		// Each character is two hex digits, so a length byte of "0A" reads 20 digits.
		mn_ha_shared_secret = Utility.StringToASCII(mCmdToBeParsed.substring(4, 4 + len * 2));

		// The AAA length byte sits at digit 68: 4 for index and HA length plus 64 for the full HA
		// field, regardless of the HA length.
		int beginPos = 4 + NV_MAX_MN_HA_SHARED_SECRET_LONG_LEN * 2;
		mn_aaa_shared_secret_length = mCmdToBeParsed.substring(beginPos, beginPos + 2);
		len = Integer.parseInt(mn_aaa_shared_secret_length, 16);
		beginPos += 2;
		// The AAA secret is read from just after its length byte, again two digits per character.
		mn_aaa_shared_secret = Utility.StringToASCII(mCmdToBeParsed.substring(beginPos, beginPos + len * 2));
	}

	@Override
	public String generateCmdData() {
		this.mCurrentCmdData = index;

		this.mCurrentCmdData += mn_ha_shared_secret_length;
		String haString = Utility.ASCIIToString(mn_ha_shared_secret);
		// Zero bytes fill the field to 32 characters, so a 12-character secret gets 20 "00" pairs.
		int appendLen = NV_MAX_MN_HA_SHARED_SECRET_LONG_LEN - mn_ha_shared_secret.length();
		for (int i = 0; i < appendLen; i++) {
			haString += "00";
		}
		mCurrentCmdData += haString;

		this.mCurrentCmdData += mn_aaa_shared_secret_length;

		String aaaString = Utility.ASCIIToString(mn_aaa_shared_secret);
		appendLen = NV_MAX_MN_AAA_SHARED_SECRET_LONG_LEN - mn_aaa_shared_secret.length();
		for (int i = 0; i < appendLen; i++) {
			aaaString += "00";
		}
		mCurrentCmdData += aaaString;

		return this.mCurrentCmdData;
	}

	public String getHaSharedSecret() {
		return mn_ha_shared_secret;
	}

	public void setHaSharedSecret(String haSharedSecret) {
		this.mn_ha_shared_secret = haSharedSecret;
		int len = haSharedSecret.length();
		// The length is stored as two upper-case hex digits, so 16 characters gives "10".
		mn_ha_shared_secret_length = String.format("%02X", len);
	}

	public String getAaaSharedSecret() {
		return mn_aaa_shared_secret;
	}

	public void setAaaSharedSecret(String aaaSharedSecret) {
		this.mn_aaa_shared_secret = aaaSharedSecret;
		int len = aaaSharedSecret.length();
		mn_aaa_shared_secret_length = String.format("%02X", len);
	}

}
