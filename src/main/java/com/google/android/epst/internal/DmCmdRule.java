/*
 * Builds hex command strings for DM commands and reads replies back into a struct, as one IRule
 * implementation. Each string is the C8 prefix followed by the command id as two uppercase hex
 * digits, then either a NAM index and setting byte, a caller filter, or data the struct generates.
 * A read reply is parsed into the struct only after the struct accepts it.
 */
package com.google.android.epst.internal;

import android.util.Log;

import com.google.android.epst.dmcmd.DmCmdBase;

import java.util.ArrayList;

public class DmCmdRule implements IRule{

	private final String LOG_TAG = "DmCmdRule";
	private static final String ID_CMD_PREFIX = "C8";
	private static final String NAM_SETTING_BYTE = "00";
	private boolean DBG = false;

	/**
	 * Returns arg1 unchanged and does not look at the struct.
	 */
	public int onCheckItemState(int arg1, StructBase in) {
		return arg1;
	}

	@Override
	public int onPreSendAction(String customAttr) {
		return 0;
	}

	@Override
	public int onReceivedReadMessage(int what, String msg, int appendInfo ,StructBase struct, String customAttr) {
		boolean result = false;
		try{
			DmCmdBase op = (DmCmdBase)struct;
			result = op.onCheckCmdState();
			
			if(result){	//success
				struct.setCmd(CmdParser.getSingleton().resolve(msg));
				struct.read();
			}
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result ? DataObject.STATE_SEND_ALREADY_AND_SUCCESS : DataObject.STATE_SEND_ALREADY_AND_FAILED;
	}

	@Override
	public String onSendViewAction(int cmdID,int nv, int index,String filter) {
		
		// For example, cmdID 26 with index 1 and no filter gives C8 + 1A + 01 + 00 = "C81A0100";
		// with filter "FF" it gives "C81AFF".
		String strCmdID = String.format("%02X", cmdID);
		String strCmdPrefix = ID_CMD_PREFIX;
		String strNAMIndex = String.format("%02X",index);

		if(filter == null){
			strCmdPrefix += strCmdID;
			strCmdPrefix += strNAMIndex;
			strCmdPrefix += NAM_SETTING_BYTE;
		}else{
			strCmdPrefix += strCmdID;
			strCmdPrefix += filter;
		}
		if(DBG)Log.i(LOG_TAG,"onSendViewAction.send command:" + strCmdPrefix.toString());
		return strCmdPrefix;
	}

	/**
	 * Asks the struct instance for field data to use for the EDIT action.
	 */
	@Override
	public String[] onSendEditAction(int cmdID,int nv, int index,StructBase struct, String filter) {
		String strCmdID = String.format("%02X", cmdID);
		// The list form takes priority: cmdID 5 with entries "AB" and "CD" gives "C805AB" and
		// "C805CD", and an empty list gives an empty array.
		ArrayList<String> cmdDataList = ((DmCmdBase)struct).generateCmdDataList();
		String[] tmp;
		if (cmdDataList != null) {
			Object[] cmdList = cmdDataList.toArray();
			String send;
			int cmdDataListLen = cmdList.length; 
			tmp = new String[cmdDataListLen];
			for(int i=0;i < cmdDataListLen;i++){
				send = (String)cmdList[i];
				String temp = ID_CMD_PREFIX + strCmdID;
				temp += send;
				send = temp;
				tmp[i] = send;
			}
		} else {
			// Used only when the struct returns no list; if both return null, the rule throws.
			String generateCmdData = struct.generateCmdData();
			if (generateCmdData != null) {
				generateCmdData = ID_CMD_PREFIX + strCmdID + generateCmdData;
				tmp = new String[] { generateCmdData };
			} else { // neither method was implemented!!
				throw new RuntimeException("must implement one of generateCmdData() or generateCmdDataList() in struct");
			}
		}
		return tmp;
	}

	@Override
	public boolean onReceivedWriteMessage(String iResponseString, String customAttr) {
		return true;
	}

}
