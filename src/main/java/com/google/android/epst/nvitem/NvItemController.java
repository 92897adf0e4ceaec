/*
 * Routes NV item data to the matching item object held in the shared RecordList. readValue and
 * writeValue parse the hex item id and find the object stored as the response of the NV read
 * record with index 0. They hand that object the data through setCmd, then call read or write on
 * it. getGeneratedCmd asks the same object for its outgoing payload, and resetAllRecordState
 * clears the sent and response flags on every record.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.internal.Record;
import com.google.android.epst.internal.RecordList;

public class NvItemController {

	private static NvItemController mNewInstance;

	private NvItemController() {
	}

	/**
	 * The instance is created on the first call and reused afterward.
	 */
	public static NvItemController getSingleton() {
		if (mNewInstance == null) {
			mNewInstance = new NvItemController();
		}
		return mNewInstance;
	}

	public synchronized void readValue(String id, String nvItemData) throws Exception {
		// The id is hex, so "1A" selects item 26.
		NvItemBase base = getStruct(Integer.parseInt(id, 16));
		if (base == null) {
			throw new Exception();
		}
		// The item gets the data through setCmd before read or write, so those run on this call's
		// data.
		base.setCmd(nvItemData);
		base.read();
	}

	public synchronized void writeValue(String id, String nvItemData) throws Exception {
		NvItemBase base = getStruct(Integer.parseInt(id, 16));
		if (base == null) {
			throw new Exception();
		}
		base.setCmd(nvItemData);
		base.write();
	}

	public synchronized NvItemBase getStruct(int nvItemId, int index) {
		// Records are looked up under the NV read command; a missing record throws
		// NullPointerException before any null check runs.
		return (NvItemBase) RecordList.getSingleton().getByIdandIndex(
				DmCmdDefine.DM_CMD_CODE_NVI_READ, nvItemId, index).response;
	}

	public synchronized NvItemBase getStruct(int nvItemId, String index) {
		// The index string is parsed as decimal, unlike the hex id that readValue takes.
		return getStruct(nvItemId, Integer.parseInt(index));
	}

	public synchronized NvItemBase getStruct(int nvItemId) {
		// Index 0 is the default used by readValue, writeValue and getGeneratedCmd.
		return getStruct(nvItemId, 0);
	}

	public synchronized String getGeneratedCmd(int nvItemId) throws Exception {
		return getStruct(nvItemId).generateCmdData();
	}

	public void clear() {
		// This empties the shared RecordList that every getStruct lookup reads from.
		RecordList.getSingleton().clear();
	}

	public synchronized void resetAllRecordState() {
		RecordList list = RecordList.getSingleton();
		int len = list.length();
		for (int i = 0; i < len; i++) {
			Record rc = list.get(i);
			rc.isSend = false;
			rc.isResponse = false;
			// Every record is marked unsent in one pass.
			rc.failedstate = DataObject.STATE_NOT_SEND;
		}
	}
}
