/*
 * Edits one indexed NV authenticator entry as hex text, implementing Translator directly. The
 * index is fixed at construction and is also kept as two uppercase hex digits, which every read
 * and write request to Port carries. Each method looks up the struct for that index again from the
 * shared NvItemController instead of caching it. The read and write requests store the caller's
 * updater, which retrieveItemAndUpdate and refreshGroupSettings then report through, so one of
 * those requests must run before either of them.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_MIP_DMU_MN_AUTH_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class MnAuthTranslator implements Translator {
	private static final String LOG_TAG = "MnAuthTranslator";
	private boolean DBG = false;
	
	private NvItemController mController;
	private int index;
	private String indexStr;
	
	
	private SettingValueUpdater mUpdater;
	public MnAuthTranslator(int index){
		mController = NvItemController.getSingleton();
		
		this.index = index;
		// For example, index 5 becomes "05" and index 12 becomes "0C".
		this.indexStr = String.format("%02X", index);
		DM_NVI_ID_MIP_DMU_MN_AUTH_I rawData = (DM_NVI_ID_MIP_DMU_MN_AUTH_I)mController.getStruct(NvItemDefine.DM_NVI_ID_MIP_DMU_MN_AUTH_I, index);
		// Tags the controller's struct for this index with its own index number.
		rawData.setIndex(this.index);		
	}
	
	@Override
	public InputFilter[] getInputFilters() {
		InputFilter[] filters = {new InputFilter.LengthFilter(DM_NVI_ID_MIP_DMU_MN_AUTH_I.MAX_MN_AUTH_LENGTH),HexKeyFilter.getInstance()};
		return filters;
	}

	@Override
	public InputVerifier getInputVerifier() {
		// There is no verifier, so entry is limited only by the length and hex filters.
		return null;
	}

	@Override
	public List getTypedInfo() {
		List info = new ArrayList();
		
		info.add(new Integer(Translator.TYPE_STRING));
		return info;
	}

	@Override
	public void refreshGroupSettings() {
		if(DBG)Log.i(LOG_TAG, "Update All");
		mUpdater.updateAllSettings();
	}

	@Override
	public void requestReadSettingValue(int Id, SettingValueUpdater updater) {
		if(DBG)Log.i(LOG_TAG, "Request Read");
		mUpdater = updater;
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIP_DMU_MN_AUTH_I, indexStr, Id, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
		if(DBG)Log.i(LOG_TAG, "Request Write:index:"+index+" S index:"+indexStr);
		mUpdater = updater;

		String value = modifiedValue.getValue();
		
		DM_NVI_ID_MIP_DMU_MN_AUTH_I rawData = (DM_NVI_ID_MIP_DMU_MN_AUTH_I)mController.getStruct(NvItemDefine.DM_NVI_ID_MIP_DMU_MN_AUTH_I, index);
		
		// strip leading zeros, keeping at least one character
		while(value.length()>1 && value.charAt(0)=='0')value = value.substring(1);
		
		// After stripping, "00A1" is stored as "A1" and "000" is stored as "0".
		rawData.setMnAuthenticator(value);

		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIP_DMU_MN_AUTH_I, indexStr, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int Id, int status) {
		if(DBG)Log.i(LOG_TAG, "Retrieve and Update");
		DM_NVI_ID_MIP_DMU_MN_AUTH_I rawData = (DM_NVI_ID_MIP_DMU_MN_AUTH_I)mController.getStruct(NvItemDefine.DM_NVI_ID_MIP_DMU_MN_AUTH_I, index);

		String value = "";
		
		// On any other status the updater receives an empty string instead of the struct's value.
		if(status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS){
			value = rawData.getMnAuthenticator();
		}
		
		mUpdater.update(Id, status, value);
	}
}
