/*
 * Holds a one-byte flag as two hex characters: read() takes the first two characters of
 * mCmdToBeParsed, and generateCmdData() sends STATUS back unchanged as the payload.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_HA_AUTH extends NvItemBase{
	public static final String DISABLE_STREAM = "00";
	public static final String ENABLE_STREAM = "01";
	private String STATUS = DISABLE_STREAM;
	
	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read() {
		STATUS = mCmdToBeParsed.substring(0, 2);
	}
	
	public String getStatus() {
		return STATUS;
	}

	public void setStatus(String status) {
		STATUS = status;
	}
	
	public String generateCmdData() {
		mCurrentCmdData = STATUS;
		return mCurrentCmdData;
	}
}
