package com.google.android.epst.internal;

/**
 * Per-record hook that builds outgoing command strings and interprets replies; one instance is
 * shared by every record naming the same rule class.
 */
public interface IRule {
	int onReceivedReadMessage(int type, String origin, int appendInfo,
			StructBase referenceStruct, String unknownParam);

	boolean onReceivedWriteMessage(String origin, String unknownParam);

	String onSendViewAction(int id, int nvItemId, int index,
			String unknownParam);

	String[] onSendEditAction(int id, int nvItemId, int index,
			StructBase value, String unknownParam);

	/**
	 * Returns a status code; 0 means success.
	 */
	int onPreSendAction(String unknowParam);
}
