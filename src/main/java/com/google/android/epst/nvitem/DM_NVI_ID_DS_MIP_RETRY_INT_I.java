/*
 * Holds the retry interval as its raw hex code rather than a decimal string. read copies the code
 * from the first byte, and generateCmdData sends it back unchanged.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_DS_MIP_RETRY_INT_I extends NvItemBase {
	/**
	 * The codes step by 250 ms from "00" at 1000 ms. For example, "0A" is 1000 + 10 × 250 = 3500
	 * ms, and "10" is 1000 + 16 × 250 = 5000 ms.
	 */
	public static final String MS_1000 = "00";
	public static final String MS_1250 = "01";
	public static final String MS_1500 = "02";
	public static final String MS_1750 = "03";
	public static final String MS_2000 = "04";
	public static final String MS_2250 = "05";
	public static final String MS_2500 = "06";
	public static final String MS_2750 = "07";
	public static final String MS_3000 = "08";
	public static final String MS_3250 = "09";
	public static final String MS_3500 = "0A";
	public static final String MS_3750 = "0B";
	public static final String MS_4000 = "0C";
	public static final String MS_4250 = "0D";
	public static final String MS_4500 = "0E";
	public static final String MS_4750 = "0F";
	public static final String MS_5000 = "10";

	private String DS_MIP_RETRY_INT = MS_1000;

	public String getDsMipRetryInt() {
		return DS_MIP_RETRY_INT;
	}

	public void setDsMipRetryInt(String retryInt) {
		DS_MIP_RETRY_INT = retryInt;
	}

	@Override
	public void read() {
		// No hex-to-decimal conversion happens here, so getDsMipRetryInt returns codes such as
		// "0A" that match the constants.
		DS_MIP_RETRY_INT = mCmdToBeParsed.substring(0, 2);
	}


	@Override
	public String generateCmdData() {
		mCurrentCmdData = DS_MIP_RETRY_INT;
		return mCurrentCmdData;
	}
}
