package com.google.android.epst.nvitem;

import com.google.android.epst.internal.Record;
import com.google.android.epst.internal.RecordList;

public class NvItemController {

	/**
	 * Lazy creation is not synchronized; two first callers could each build an instance.
	 */
	private static NvItemController mNewInstance;

	private NvItemController() {
	}

	public static NvItemController getSingleton() {
		if (mNewInstance == null) {
			mNewInstance = new NvItemController();
		}
		return mNewInstance;
	}

	public synchronized void readValue(String id, String nvItemData) throws Exception {
		// The id arrives as a hex string and always uses record index 0.
		NvItemBase base = getStruct(Integer.parseInt(id, 16));
		if (base == null) {
			// Unknown ids fail with a plain Exception and no message.
			throw new Exception();
		}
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
		// Records are looked up under group 38; a missing record throws NullPointerException
		// before any null check runs.
		return (NvItemBase) RecordList.getSingleton().getByIdandIndex(38, nvItemId, index).response;
	}

	public synchronized NvItemBase getStruct(int nvItemId, String index) {
		int intIndex = Integer.parseInt(index);
		return getStruct(nvItemId, intIndex);
	}

	public synchronized NvItemBase getStruct(int nvItemId) {
		return getStruct(nvItemId, 0);
	}

	public synchronized String getGeneratedCmd(int nvItemId) throws Exception {
		NvItemBase base = getStruct(nvItemId);
		String ret = base.generateCmdData();
		return ret;
	}

	public void clear() {
		RecordList list = RecordList.getSingleton();
		list.clear();
	}

	public synchronized void resetAllRecordState() {
		RecordList list = RecordList.getSingleton();
		int len = list.length();
		for (int i = 0; i < len; i++) {
			Record rc = list.get(i);
			rc.isSend = false;
			rc.isResponse = false;
			// Every record is marked unsent with failedstate 3 in one pass.
			rc.failedstate = 3;
		}
	}
}
