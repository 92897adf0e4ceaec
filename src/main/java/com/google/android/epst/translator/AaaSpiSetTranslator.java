/*
 * Presents the SPI-set flag of an indexed user NAI NV item as an enable/disable option. The
 * request methods store the updater and send NV read or write commands for this index through the
 * port. retrieveItemAndUpdate reads the flag back from the controller's struct for the same index
 * and maps it to an option label for the updater. Because mUpdater is assigned only in the two
 * request methods, refreshGroupSettings and retrieveItemAndUpdate depend on one of them having
 * been called first.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_USER_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class AaaSpiSetTranslator
implements Translator {
	
	private int index;
	private int fakeItemId;
	private String indexStr;
	private SettingValueUpdater mUpdater;
	private NvItemController mController;
	private static final String LOG_TAG = "AaaSpiSetTranslator";
	
	public AaaSpiSetTranslator(int index, int fakeId) {
		mController = NvItemController.getSingleton();
		this.index = index;
		// This is the index as two uppercase hex digits for the port request; for example, 3
		// becomes "03".
		indexStr = String.format("%02X", index);
		fakeItemId = fakeId;
	}

	@Override
	public InputFilter[] getInputFilters() {
		// Returns null here, since the setting is picked from the option labels that getTypedInfo
		// lists rather than typed in.
		return null;
	} 
	
	@Override
	public InputVerifier getInputVerifier() {
		return null;
	}
	
	@Override
	public List getTypedInfo() {
		List ret = new ArrayList();
		// The first entry is the type tag, followed by the enable and disable labels.
		ret.add(new Integer(Translator.TYPE_OPTION));
		ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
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
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr, item, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater update) {
		mUpdater = update;
		String value = modifiedValue.getValue();
		DM_NVI_ID_USER_NAI raw_data = (DM_NVI_ID_USER_NAI)mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
		// Only the exact enable label writes "01"; the disable label or any other string writes
		// "00".
		if(value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
			raw_data.setMN_AAA_SpiSet("01");
		}
		else {
			raw_data.setMN_AAA_SpiSet("00");
		}
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int item, int result) {
		Log.i(LOG_TAG, "Retrieve and Update");
		DM_NVI_ID_USER_NAI raw_data = (DM_NVI_ID_USER_NAI)mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
		String value = "";
		if(result == 0) {
			// Any stored flag other than "01" is shown as disable; a nonzero result skips this
			// mapping and sends an empty value.
			if(raw_data.getMN_AAA_SpiSet().equals("01"))
			{
				value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
			}
			else {
				value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
			}
		}
		mUpdater.update(item, result, value);
	}	
}
