/*
 * Reads and writes an indexed long shared-secret NV item as a free-text setting.
 * requestReadSettingValue and requestWriteSettingValue store the updater and send an NV command
 * for this index through the port. retrieveItemAndUpdate later pulls the value from the
 * controller's struct for the same index and passes it to the updater. The updater is set only by
 * the two request methods, so refreshGroupSettings and retrieveItemAndUpdate need one of them to
 * have run first.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_USER_SS_LONG;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class AaaSharedSecretTranslator
implements Translator {
	
	private int index;
	private int fakeItemId;
	private String indexStr;
	private SettingValueUpdater mUpdater;
	private NvItemController mController;
	private static final String LOG_TAG = "AaaSharedSecretTranslator";
	
	public AaaSharedSecretTranslator(int index, int fakeId) {
		mController = NvItemController.getSingleton();
		this.index = index;
		// This is the index as two uppercase hex digits, sent with each request; for example, 1
		// becomes "01" and 10 becomes "0A".
		indexStr = String.format("%02X", index);
		fakeItemId = fakeId;
	}

	@Override
	public InputFilter[] getInputFilters() {
		InputFilter filters[] = {
			new InputFilter.LengthFilter(DM_NVI_ID_USER_SS_LONG.NV_MAX_MN_AAA_SHARED_SECRET_LONG_LEN)
			};
		return filters;
	} 
	
	@Override
	public InputVerifier getInputVerifier() {
		return null;
	}
	
	@Override
	public List getTypedInfo() {
		List ret = new ArrayList();
		ret.add(new Integer(Translator.TYPE_STRING));
		return ret;
	}

	@Override
	public void refreshGroupSettings() {
		Log.i(LOG_TAG, "Update All");
		mUpdater.updateAllSettings();
	}

	@Override
	public void requestReadSettingValue(int item, SettingValueUpdater update) {
		Log.i(LOG_TAG, "Request Read");
		mUpdater = update;
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_SS_LONG, indexStr, item, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater update) {
		Log.i(LOG_TAG, "Request Write");
		mUpdater = update;
		String value = modifiedValue.getValue();
		DM_NVI_ID_USER_SS_LONG raw_data = (DM_NVI_ID_USER_SS_LONG)mController.getStruct(NvItemDefine.DM_NVI_ID_USER_SS_LONG, index);
		raw_data.setAaaSharedSecret(value);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_SS_LONG, indexStr, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int item, int result) {
		Log.i(LOG_TAG, "Retrieve and Update");
		DM_NVI_ID_USER_SS_LONG raw_data = (DM_NVI_ID_USER_SS_LONG)mController.getStruct(NvItemDefine.DM_NVI_ID_USER_SS_LONG, index);
		String value = "";
		// Only a zero result reads the struct; any other result is passed on with an empty value.
		if(result == 0) {
			value = raw_data.getAaaSharedSecret();
		}
		mUpdater.update(item, result, value);
	}	
}
