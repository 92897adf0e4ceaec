/*
 * Builds the parameter for an NV-operation command and decodes its reply into a PRI version and
 * checksum. bAssignParameter writes the option into a shared Record's customAttr, adding an item
 * id and a trailing byte for the PRI-version option, and stores it in gOption. read parses
 * mCmdToBeParsed only when gOption is the PRI-version option. The getters return what the last
 * such read stored. Any other accepted option only sets customAttr; read just logs for it.
 */
package com.google.android.epst.dmcmd;

import android.util.Log;

import com.google.android.epst.R;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.Record;
import com.google.android.epst.internal.RecordList;
import com.google.android.epst.nvitem.NvItemDefine;

/** 
 * class name	:DM_CMD_CODE_NV_OPERATION
 * description  :NV operations, get MFG PRI version / checksum
 *    
 */
public class DM_CMD_CODE_NV_OPERATION extends DmCmdBase {
	private String LOG_TAG = "DM_CMD_CODE_NV_OPERATION";

	private boolean DBG = false;

	/**
	 * The default is the PRI-version option, so read parses a reply even without a prior
	 * bAssignParameter call.
	 */
	private int gOption = DmCmdDefine.DM_CMD_OPT_PRI_VERSION;

	// get MFG PRI version
	private String nNVPRIVersion = "";

	private String nNVPRIChecksum = "";

	public DM_CMD_CODE_NV_OPERATION() {

	}

	public boolean bAssignParameter(int iParameter) {

		boolean bResult = true;

		Record record = RecordList.getSingleton().getByIdandIndex(
				DmCmdDefine.DM_CMD_CODE_NV_OPERATION, 0, 0);
		// Unpadded lowercase hex; for the listed options 0–9 this is a single digit, for example 6
		// gives "6".
		String nParameter = String.format("%x", iParameter);
		if (DBG)
			Log.i(LOG_TAG, "bAssignParameter.iParameter:(int)" + iParameter
					+ " (hex):" + nParameter);

		// Java rejects duplicate case labels, so DM_CMD_OPT_PRI_VERSION cannot equal any of these
		// listed values.
		switch (iParameter) {
		case 0:
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 9:
			record.customAttr = nParameter;
			break;
		case DmCmdDefine.DM_CMD_OPT_PRI_VERSION:
			// DM_NVI_ID_PRI_INFO is 0x1f50, sent byte-swapped as "501f"; ReverseByte relies on
			// the even digit count.
			String nPRIVersion = String.format("%x", NvItemDefine.DM_NVI_ID_PRI_INFO);
			nPRIVersion = Utility.ReverseByte(nPRIVersion);
			// "ff" is added after the byte-swapped item id to finish the parameter.
			String nOther = "ff";
			record.customAttr = nParameter + nPRIVersion + nOther;
			if (DBG)
				Log.i(LOG_TAG, "nPRIVersion:" + nPRIVersion);
			break;

		default:
			bResult = false;
			Log.e(LOG_TAG, "No support this type:" + iParameter);
			break;
		}

		if (bResult)
			gOption = iParameter;

		if (DBG)
			Log.i(LOG_TAG, "record.customAttr:" + record.customAttr);

		return bResult;
	}

	/**
	 * Here "01" means success and "00" means failure; every other status is also treated as
	 * failure.
	 */
	private boolean bCheckCMDStaus(String iStatus) {

		boolean bResult = true;

		if (iStatus.equals("01")) {
			if (DBG)
				Log.i(LOG_TAG, "bCheckCMDStaus:Get NVMFG PRI version successfully");
		} else if (iStatus.equals("00")) {
			bResult = false;
			Log.d(LOG_TAG, "bCheckCMDStaus:Get NVMFG PRI version fail!!");
		} else {
			bResult = false;
			Log.d(LOG_TAG, "bCheckCMDStaus:Input unsupport command status!!");
		}
		return bResult;
	}

	@Override
	public void read() {
		Log.i(LOG_TAG, "read:IN.mCmdToBeParsed:" + mCmdToBeParsed);

		int index = 0;
		boolean bAvailable = true;

		CmdParser parser = CmdParser.getSingleton();

		if (gOption == DmCmdDefine.DM_CMD_OPT_PRI_VERSION) {
			// Java evaluates arguments left to right, so each call receives the old index as start
			// and the advanced index as end. The fields are: status at 0–2, id at 2–6, length at
			// 6–8, version at 8–24 and checksum at 24–32.
			String nCMDStatus = parser.getResult(mCmdToBeParsed, index,
					index += 2);
			bAvailable = bCheckCMDStaus(nCMDStatus);
			// The id and length fields are read so that index moves past them to the version.
			String nPRIID = parser.getResult(mCmdToBeParsed, index,
					index += 4);
			String nLength = parser.getResult(mCmdToBeParsed, index,
					index += 2);
			if (bAvailable) {
				// Sixteen hex digits, which StringToASCII converts into the stored version text.
				nNVPRIVersion = mCmdToBeParsed.substring(index, index += 16);
				nNVPRIVersion = Utility.StringToASCII(nNVPRIVersion);
				nNVPRIChecksum = parser
						.getResult(mCmdToBeParsed, index, index += 8);
			} else {
				// On failure both the version and the checksum hold the not-supported text.
				nNVPRIVersion = Utility.getSingleton().getResourceString(
						R.string.option_not_support).toString();
				nNVPRIChecksum = Utility.getSingleton().getResourceString(
						R.string.option_not_support).toString();
			}
			if (DBG)
				Log.i(LOG_TAG, "nCMDStatus:" + nCMDStatus + "nPRIID:" + nPRIID
						+ " nNVPRIVersion:" + nNVPRIVersion
						+ " nNVPRIChecksum:" + nNVPRIChecksum);
		} else {
			// For other options the earlier version and checksum are left unchanged.
			Log.i(LOG_TAG, "Not support other parameter!");
		}
		if (DBG)
			Log.i(LOG_TAG, "read:OUT-mCmdToBeParsed:" + mCmdToBeParsed);
	}

	/**
	 * Returns the value from the last PRI-version read, or an empty string before one has run.
	 */
	public String getMFGPRIVersion() {
		return nNVPRIVersion;
	}

	public String getMFGPRIChecksum() {
		return nNVPRIChecksum;
	}
}
