/*
 * Holds a single one-byte option as two hex digits, OPTION0 by default, and passes it unchanged
 * between the parsed data and the generated payload.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_SLOT_CYCLE_INDEX extends NvItemBase {

	public static final String OPTION0 = "00";
	public static final String OPTION1 = "01";
	public static final String OPTION2 = "02";
	public static final String OPTION3 = "03";
	public static final String OPTION4 = "04";
	public static final String OPTION5 = "05";
	public static final String OPTION6 = "06";
	public static final String OPTION7 = "07";

	private String SLOT_CYCLE_INDEX = OPTION0;

	public String getSlotCycleIndex() {
		return SLOT_CYCLE_INDEX;
	}

	public void setSlotCycleIndex(String val) {
		this.SLOT_CYCLE_INDEX = val;
	}

	@Override
	public void read() {
		// Only the first byte of the incoming data is kept.
		SLOT_CYCLE_INDEX = mCmdToBeParsed.substring(0, 2);
	}

	@Override
	public void write() {
		// write parses the incoming data exactly as read does.
		read();
	}

	@Override
	public String generateCmdData() {
		this.mCurrentCmdData = SLOT_CYCLE_INDEX;
		return this.mCurrentCmdData;
	}

}
