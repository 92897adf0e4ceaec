/*
 * Parses and rebuilds a dial entry made of index, status and digit count fields, a digit area of
 * 32 slots and a letter area of 12 slots. read turns the hex response into text fields, and
 * generateCmdData converts them back and pads the digit area. STATUS is written from its own field
 * rather than from the response.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

public class DM_NVI_ID_DIAL_I extends NvItemBase {
	public static final int NV_MAX_DIAL_DIGITS = 32;
	public static final int NV_MAX_LTRS = 12;
	private String INDEX = "00";
	private String STATUS = "03";
	private String NUM_DIGITS = "00";
	private String DIGITS = "";
	private String LETTERS = "";

	public DM_NVI_ID_DIAL_I() {
	}

	public String getNUM_DIGITS() {
		return NUM_DIGITS;
	}

	public void setNUM_DIGITS(String val) {
		NUM_DIGITS = val;
	}

	public String getDIGITS() {
		return DIGITS;
	}

	public void setDIGITS(String val) {
		DIGITS = val;
	}

	public String getLETTERS() {
		return LETTERS;
	}

	public void setLETTERS(String val) {
		LETTERS = val;
	}

	@Override
	public void read() {
		INDEX = mCmdToBeParsed.substring(0, 2);
		// the status byte is skipped; STATUS keeps its own value
		mCmdToBeParsed.substring(2, 4);
		NUM_DIGITS = mCmdToBeParsed.substring(4, 6);
		// NUM_DIGITS is hex: "0A" gives 10 digits, read from positions 6 to 26.
		int length = Integer.parseInt(NUM_DIGITS, 16);
		DIGITS = Utility.StringToASCII(mCmdToBeParsed.substring(6,
				(6 + (length) * 2)));
		// The letters start after all 32 digit slots, at 6 + 64 = 70, and span 24 characters to
		// 94, whatever the digit count.
		int LetterBeginIdx = 6 + NV_MAX_DIAL_DIGITS * 2;
		LETTERS = Utility.StringToASCII(mCmdToBeParsed.substring(
				LetterBeginIdx, LetterBeginIdx + NV_MAX_LTRS * 2), true);
	}

	@Override
	public String generateCmdData() {
		String hexDigits = Utility.ASCIIToString(DIGITS);

		mCurrentCmdData = INDEX + STATUS + NUM_DIGITS + hexDigits;
		// Appends one "00" per unused digit slot, so 10 digits add 22.
		for (int i = 0; i < NV_MAX_DIAL_DIGITS - DIGITS.length(); i++) {
			mCurrentCmdData = mCurrentCmdData + "00";
		}

		mCurrentCmdData = mCurrentCmdData + Utility.ASCIIToString(LETTERS)
				+ "00";
		return mCurrentCmdData;
	}
}
