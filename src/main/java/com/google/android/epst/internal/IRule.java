/*
 * Contract a record's rule implements to build outgoing view and edit commands, judge read and
 * write replies, and report a pre-send status code.
 */
package com.google.android.epst.internal;

public interface IRule {
	int onReceivedReadMessage(int type, String origin, int appendInfo,
			StructBase referenceStruct, String customAttr);

	boolean onReceivedWriteMessage(String origin, String customAttr);

	String onSendViewAction(int id, int nvItemId, int index,
			String customAttr);

	String[] onSendEditAction(int id, int nvItemId, int index,
			StructBase value, String customAttr);

	/**
	 * Returns a status code; 0 means success.
	 */
	int onPreSendAction(String customAttr);
}
