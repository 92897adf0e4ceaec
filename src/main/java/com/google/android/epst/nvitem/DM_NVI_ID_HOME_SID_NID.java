/*
 * Converts a NAM byte plus twenty SID/NID pairs between their wire form and decimal strings.
 * read() keeps the NAM and a 160-character pair block, and SetArray then decodes each 8-character
 * slot into two byte-reversed 16-bit hex values, stored as decimal text in mSid and mNid.
 * generateCmdData() reverses that path and reads all twenty list entries, so read() must fill the
 * lists first. getSIDNID and setSIDNID index the same lists.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

import java.util.ArrayList;

public class DM_NVI_ID_HOME_SID_NID extends NvItemBase{
	private String NAM = "00";
	// pairs of 4 hex digits of SID followed by 4 hex digits of NID
	private String PAIR = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
	private final int PAIR_COUNT = 20;
	private final int SID_LENGTH = 4;
	private final int NID_LENGTH = 4;
	private final int SIDNID_LENGTH = 8;
	private ArrayList<String> mSid = new ArrayList<String>();
	private ArrayList<String> mNid = new ArrayList<String>();
	
	public String[] getSIDNID(int i) {
		String sid = mSid.get(i);
		String nid = mNid.get(i);
		
		String[] ret = {sid, nid};
		return ret;
	}
	
	public void setSIDNID(int pos, String sid, String nid) {
		// Values are parsed and stored as decimal, so "0042" is kept as "42". Non-numeric text
		// throws NumberFormatException, and a position not yet filled by read() throws
		// IndexOutOfBoundsException.
		int iSid = Integer.parseInt(sid,10);
		int iNid = Integer.parseInt(nid,10);
		mSid.set(pos, String.valueOf(iSid));
		mNid.set(pos, String.valueOf(iNid));
	}

	/**
	 * read the stream given by serial port, and modem's response
	 */
	public void read()
	{
		NAM = mCmdToBeParsed.substring(0, 2);
		// 2 + 20 pairs × 8 characters = 162, the end of the pair block.
		PAIR = mCmdToBeParsed.substring(2, 162);
		SetArray(PAIR);
	}

	
	/**
	 * Refills the lists, so each read() replaces the 20 entries. It reads the PAIR field rather
	 * than the parameter.
	 */
	private void SetArray(String pair)
	{
		mSid.clear();
		mNid.clear();
		int i = 0;
		int j = 0;
		int k = 0;
		String sidnid = "";
		String sid = "";
		String nid = "";
		
		for(i = 0; i < PAIR_COUNT; i++)
		{
			// j and k bound the current 8-character slot: 0-8, then 8-16, up to 152-160.
			k += SIDNID_LENGTH;
			sidnid = PAIR.substring(j, k);
			j += SIDNID_LENGTH;

			// Byte order is swapped before parsing: slot "34120100" gives SID "3412" → "1234" =
			// 4660 and NID "0100" → "0001" = 1.
			int iSid = Integer.parseInt(Utility.ReverseByte(sidnid.substring(0, SID_LENGTH)), 16);
			int iNid = Integer.parseInt(Utility.ReverseByte(sidnid.substring(SID_LENGTH, SIDNID_LENGTH)), 16);
			sid = String.valueOf(iSid);
			nid = String.valueOf(iNid);
			mSid.add(sid);
			mNid.add(nid);
		}		
	}
	
	public String generateCmdData() {
		String sidnid = "";
		String decSid;
		String decNid;
		String tmpSid;
		String tmpNid;
		String sid = "";
		String nid = "";
		
		for(int i = 0; i < PAIR_COUNT; i++)
		{
			decSid = mSid.get(i);
			decNid = mNid.get(i);
			
			// Each value becomes four hex digits and is then byte-reversed, so SID 4660 → "1234" →
			// "3412", the slot form read() decoded.
			tmpSid = Utility.pendZero(Integer.toHexString(Integer.parseInt(decSid)), SID_LENGTH);
			tmpNid = Utility.pendZero(Integer.toHexString(Integer.parseInt(decNid)), NID_LENGTH);
			
			sid = Utility.ReverseByte(tmpSid);
			nid = Utility.ReverseByte(tmpNid);
			
			sidnid = sidnid +sid+nid;
		}
		
		// The payload is the NAM from the last read() followed by 20 × 8 hex characters.
		mCurrentCmdData = NAM+sidnid;
		return mCurrentCmdData;
	}
}
