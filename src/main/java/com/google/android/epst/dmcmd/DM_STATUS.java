/*
 * Splits a status response into fixed-width fields: read() takes consecutive slices of the hex
 * response, two digits per byte, from character 0 to 94, so the response covers 47 bytes. Each
 * field keeps its raw hex text with no number conversion, and the zero-digit defaults remain until
 * read() runs. Only the receive state, RF mode, current channel, SID and NID are exposed through
 * getters.
 */
package com.google.android.epst.dmcmd;

import com.google.android.epst.internal.CmdParser;

public class DM_STATUS extends DmCmdBase {

	/**
	 * Each default's length in hex digits is twice its byte count, matching the slice width read()
	 * uses for that field.
	 */
	private String Reserved1 = "000000"; // 3 Bytes
	
	private String ESN = "00000000"; // 4 Bytes

	private String RFMode = "0000"; // 2 Bytes

	private String MIN1_Analog = "00000000"; // 4 Bytes

	private String MIN1_CDMA = "00000000"; // 4 Bytes

	private String MIN2_Analog = "0000"; // 2 Bytes

	private String MIN2_CDMA = "0000"; // 2 Bytes

	private String Reserved2 = "00"; // 1 Byte

	private String CDMA_RxState = "0000"; // 2 Bytes

	private String CDMA_GoodFrames = "00"; // 1 Byte

	private String Analog_CorrectedFrames = "0000"; // 2 Bytes

	private String Analog_BadFrames = "0000"; // 2 Bytes

	private String Analog_WordSyncs = "0000"; // 2 Bytes

	private String EntryReason = "0000"; // 2 Bytes

	private String CurrentChan = "0000"; // 2 Bytes

	private String CDMA_CodeChan = "00"; // 1 Byte

	private String PilotBase = "0000"; // 2 Bytes

	private String SID = "0000"; // 2 Bytes

	private String NID = "0000"; // 2 Bytes

	private String LocAID = "0000"; // 2 Bytes

	private String RSSI = "0000"; // 2 Bytes

	private String Power = "00"; // 1 Byte

	public void read() {

		// Offsets are cumulative and must stay in this order; changing one field's width shifts
		// every later slice, for example ESN at 6 to 14 follows the three reserved bytes.
		Reserved1 = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 6);
		ESN = CmdParser.getSingleton().getResult(mCmdToBeParsed, 6, 14);
		RFMode = CmdParser.getSingleton().getResult(mCmdToBeParsed, 14, 18);
		MIN1_Analog = CmdParser.getSingleton().getResult(mCmdToBeParsed, 18,
				26);
		MIN1_CDMA = CmdParser.getSingleton().getResult(mCmdToBeParsed, 26, 34);
		MIN2_Analog = CmdParser.getSingleton().getResult(mCmdToBeParsed, 34,
				38);
		MIN2_CDMA = CmdParser.getSingleton().getResult(mCmdToBeParsed, 38, 42);
		Reserved2 = CmdParser.getSingleton().getResult(mCmdToBeParsed, 42, 44);
		CDMA_RxState = CmdParser.getSingleton().getResult(mCmdToBeParsed, 44,
				48);
		CDMA_GoodFrames = CmdParser.getSingleton().getResult(mCmdToBeParsed,
				48, 50);
		Analog_CorrectedFrames = CmdParser.getSingleton().getResult(
				mCmdToBeParsed, 50, 54);
		Analog_BadFrames = CmdParser.getSingleton().getResult(mCmdToBeParsed,
				54, 58);
		Analog_WordSyncs = CmdParser.getSingleton().getResult(mCmdToBeParsed,
				58, 62);
		EntryReason = CmdParser.getSingleton().getResult(mCmdToBeParsed, 62,
				66);
		CurrentChan = CmdParser.getSingleton().getResult(mCmdToBeParsed, 66,
				70);
		CDMA_CodeChan = CmdParser.getSingleton().getResult(mCmdToBeParsed, 70,
				72);
		PilotBase = CmdParser.getSingleton().getResult(mCmdToBeParsed, 72, 76);
		SID = CmdParser.getSingleton().getResult(mCmdToBeParsed, 76, 80);
		NID = CmdParser.getSingleton().getResult(mCmdToBeParsed, 80, 84);
		LocAID = CmdParser.getSingleton().getResult(mCmdToBeParsed, 84, 88);
		RSSI = CmdParser.getSingleton().getResult(mCmdToBeParsed, 88, 92);
		Power = CmdParser.getSingleton().getResult(mCmdToBeParsed, 92, 94);

	}

	/**
	 * Getters return the hex text as received, so a two-byte field comes back as four hex digits
	 * rather than a number.
	 */
	public String getCDMA_RxState() {
		return CDMA_RxState;
	}

	public String getRFMode() {
		return RFMode;
	}

	public String getCurrentChan() {
		return CurrentChan;
	}

	public String getSID() {
		return SID;
	}

	public String getNID() {
		return NID;
	}
}
