/*
 * Edits the SPI of an indexed user NAI NV item as a text setting limited by length and
 * HexKeyFilter. The request methods remember the updater and send NV read or write commands for
 * this index through the port. retrieveItemAndUpdate reads the SPI from the controller's struct
 * for the same index. mUpdater is set only by the request methods, so refreshGroupSettings and
 * retrieveItemAndUpdate need one of them to have run first.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_USER_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class AaaSpiTranslator
implements Translator {
	
	private int index;
	private int fakeItemId;
	private String indexStr;
	private SettingValueUpdater mUpdater;
	private NvItemController mController;
	private static final String LOG_TAG = "AaaSpiTranslator";
	
	public AaaSpiTranslator(int index, int fakeId) {
		mController = NvItemController.getSingleton();
		this.index = index;
		// This is the index as two uppercase hex digits; for example, 2 gives "02".
		indexStr = String.format("%02X", index);
		fakeItemId = fakeId;
	}

	@Override
	public InputFilter[] getInputFilters() {
		InputFilter filters[] = {
			new InputFilter.LengthFilter(DM_NVI_ID_USER_NAI.MAX_SPI_LENGTH),
			HexKeyFilter.getInstance()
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
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr, item, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater update) {
		Log.i(LOG_TAG, "Request Write");
		mUpdater = update;
		String value = modifiedValue.getValue();
		DM_NVI_ID_USER_NAI raw_data = (DM_NVI_ID_USER_NAI)mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
		// strip leading zeros, keeping at least one character
		while(value.length() > 1 && value.charAt(0) == '0') {
			value = value.substring(1);
		}
		// For example, "007B" is stored as "7B" and "000" as "0", while an empty string stays
		// empty because the loop never runs.
		raw_data.setMN_AAA_Spi(value);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int item, int result) {
		Log.i(LOG_TAG, "Retrieve and Update");
		DM_NVI_ID_USER_NAI raw_data = (DM_NVI_ID_USER_NAI)mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
		String value = "";
		// A nonzero result leaves the value empty rather than reading the struct.
		if(result == 0) {
			value = raw_data.getMN_AAA_Spi();
		}
		mUpdater.update(item, result, value);
	}	
}
