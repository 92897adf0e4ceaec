/*
 * Routes command work to the command objects held in the shared RecordList: a command code picks a
 * record, whose request object is cast to DmCmdBase and then parses a response, encodes a write or
 * builds outgoing data. The instance is created on the first getSingleton call, and the
 * synchronized methods let one caller at a time use it.
 */
package com.google.android.epst.dmcmd;

import com.google.android.epst.internal.Record;
import com.google.android.epst.internal.RecordList;

import java.util.ArrayList;

public class DmCmdController {

	private static DmCmdController mDispatchCmdController = null;

	private DmCmdController() {

	}

	public static DmCmdController getSingleton() {
		if (mDispatchCmdController == null)
			mDispatchCmdController = new DmCmdController();
		return mDispatchCmdController;
	}

	public synchronized void readValue(String cmdId, String purecmd)
			throws Exception {
		// The ID arrives as hex text, so "49" gives 0x49, the PRL read code in DmCmdDefine.
		int id = Integer.parseInt(cmdId, 16);
		DmCmdBase node = getStruct(id);

		if (node == null) {
			throw (new Exception());
		} else {
			node.setCmd(purecmd);
			node.read();
		}
	}

	public synchronized void writeValue(String cmdId, String nvItemData)
			throws Exception {
		DmCmdBase target_write_node = getStruct(Integer.parseInt(cmdId, 16));
		target_write_node.setCmd(nvItemData);
		target_write_node.write();
	}

	public synchronized DmCmdBase getStruct(int cmdID, int _instance) {
		// Only the instance varies here; the one-argument overload passes instance 0.
		Record dm = RecordList.getSingleton().getByIdandIndex(cmdID, 0,
				_instance);
		return ((DmCmdBase) dm.request);
	}

	public synchronized DmCmdBase getStruct(int cmdID, String _instance) {
		return getStruct(cmdID, Integer.parseInt(_instance));
	}

	public synchronized DmCmdBase getStruct(int cmdID) {
		return getStruct(cmdID, 0);
	}

	public synchronized String getGeneratedCmd(int cmdId) throws Exception {
		DmCmdBase node = getStruct(cmdId);
		return (node.generateCmdData());
	}

	public synchronized ArrayList<String> getGeneratedCmdList(int cmdId)
			throws Exception {
		DmCmdBase node = getStruct(cmdId);
		return (node.generateCmdDataList());
	}

	public void clear() {
		RecordList.getSingleton().clear();
	}

}
