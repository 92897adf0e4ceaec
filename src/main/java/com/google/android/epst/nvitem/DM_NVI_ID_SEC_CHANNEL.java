/*
 * Keeps an NV item made of a NAM byte and two channel numbers, holding the channels as decimal
 * strings and converting them to and from a hex payload. Both read and write parse mCmdToBeParsed
 * into the fields. generateCmdData builds the outgoing payload from those fields.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_SEC_CHANNEL extends NvItemBase {

	private String NAM = "00";
	private String CHANNEL_A = "0000";
	private String CHANNEL_B = "0000";

	public void setSecChannelA(String val) {
		this.CHANNEL_A = val;
	}

	public String getSecChannelA() {
		return this.CHANNEL_A;
	}

	public void setSecChannelB(String val) {
		this.CHANNEL_B = val;
	}

	public String getSecChannelB() {
		return this.CHANNEL_B;
	}

	@Override
	public void read() {
		this.NAM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0, 2);
		String tmp = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 6);
		// The four hex digits become a decimal string, so "011b" becomes "283".
		tmp = String.valueOf(Integer.parseInt(tmp, 16));
		this.CHANNEL_A = tmp;

		tmp = CmdParser.getSingleton().getResult(mCmdToBeParsed, 6, 10);
		tmp = String.valueOf(Integer.parseInt(tmp, 16));
		this.CHANNEL_B = tmp;
	}

	@Override
	public void write() {
		// write parses the incoming data exactly as read does.
		read();
	}

	@Override
	public String generateCmdData() {
		String channelA, channelB;
		int convert = Integer.valueOf(CHANNEL_A);
		channelA = Integer.toHexString(convert);
		// The value goes back to hex, is zero-filled to 4 digits by Utility.pendZero, then passes
		// through Utility.ReverseByte: "283" gives "11b", then "011b", before the reversal.
		channelA = Utility.ReverseByte(Utility.pendZero(channelA, 4));

		channelB = Integer.toHexString(Integer.valueOf(CHANNEL_B));
		channelB = Utility.ReverseByte(Utility.pendZero(channelB, 4));

		// The payload is the NAM byte followed by the two 4-digit channel fields, in the same
		// order read takes them.
		this.mCurrentCmdData = this.NAM + channelA + channelB;
		return this.mCurrentCmdData;
	}

}
