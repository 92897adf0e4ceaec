/*
 * Reads the ERI version from a file on the device through a file-system command. sendReadRequest
 * picks the file path: either the fixed default, or the path in the ERI destination NV item. It
 * then packs a length-prefixed, hex-encoded path into the command's parameter and sends the read.
 * getSettingValue takes the version from the same command struct, which is fetched once at
 * construction.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DM_CMD_CODE_FILESYS_IO;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_ERI_DESTINATION;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class ERIVersionTranslator extends StringBasedTranslator {
	private static final String LOG_TAG = "ERIVersionTranslator";
	/**
	 * Enables the dump of the built parameter to the log. It is false here, so nothing is logged.
	 */
	private boolean DBG = false;
	private DM_CMD_CODE_FILESYS_IO mRawData;
	
	public ERIVersionTranslator() {
		mRawData = (DM_CMD_CODE_FILESYS_IO) 
			DmCmdController.getSingleton().getStruct(DmCmdDefine.DM_CMD_CODE_FILESYS_IO);
	}
	
	public String getSettingValue() {
		return mRawData.getERIVersion();
	}
	
	public void sendReadRequest(int itemId) {
		NvItemController controller = NvItemController.getSingleton();
		int nLenNum; String nLen;
		String nERILocation;
		String nTotal;
		// When the fixed-path flag is set, the ERI destination item is not consulted at all.
		if(DM_CMD_CODE_FILESYS_IO.gbFixedERIPATH)
		{
			nERILocation = DM_CMD_CODE_FILESYS_IO.DEFAULT_PATH; 
		}
		else
		{
			DM_NVI_ID_ERI_DESTINATION nERIDest = 
			(DM_NVI_ID_ERI_DESTINATION) controller.getStruct(NvItemDefine.DM_NVI_ID_ERI_DESTINATION);
			// Requests a read of the destination item with setting id 0, then takes the path the
			// struct holds at this moment. An empty path falls back to DEFAULT_PATH.
			Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ERI_DESTINATION, 0, this);
			nERILocation = nERIDest.getERIDESTINATION();
			if(nERILocation.length() == 0)
				nERILocation = DM_CMD_CODE_FILESYS_IO.DEFAULT_PATH; 
		}
		// Parameter: "00", path length incl. terminator, hex-encoded path, null byte
		nLenNum = nERILocation.length() + 1;
		// The terminator is counted in the length. For example, a 20-character path gives nLenNum
		// 21, which is "15" in hex.
		nLen = String.format("%02X", nLenNum);
		nERILocation = Utility.ASCIIToString(nERILocation);
		// The path is wrapped between a leading "00" with its length byte and a trailing "00"
		// terminator. This is the format the existing note above describes.
		nTotal = "00" + nLen + nERILocation + "00";
		if(DBG)
			Log.i(LOG_TAG, "sendReadRequest."+"nTotal:"+nTotal);
		// A false return is only logged; the file read request below is sent either way.
		if(!mRawData.bAssignParameter(DmCmdDefine.DM_CMD_OPT_FILE_READ, nTotal))
			Log.e(LOG_TAG, "mRawData.bAssignParameter() == false");
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_FILESYS_IO, 0, itemId, this);
	}
	
}
