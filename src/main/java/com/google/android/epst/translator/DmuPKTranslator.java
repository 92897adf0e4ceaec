/*
 * Reads and writes one indexed entry of the MIP DMU PKOID NV item as a decimal text setting. The
 * index given at construction picks the controller struct and is also sent in each request as a
 * two-digit hex string. A read or write request first saves the updater. The Port callback then
 * calls retrieveItemAndUpdate, which reports the struct's value only when the status is success.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_MIP_DMU_PKOID_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class DmuPKTranslator implements Translator {
	private static final String LOG_TAG = "DmuPKTranslator";

	private NvItemController mController = NvItemController.getSingleton();
	
	private SettingValueUpdater mUpdater;
	/**
	 * Selects which struct the controller returns for this NV item. The subclasses use 0 through
	 * 5.
	 */
	private int index;
	private String indexStr;
	
	public DmuPKTranslator(int index) {
		this.index = index;
		// Formats the index as uppercase hex padded to two digits. For example, 5 becomes "05" and
		// 10 becomes "0A".
		this.indexStr = String.format("%02X", index);
	}

	@Override
	public InputFilter[] getInputFilters() {
		// Limits input to PKO_ID_MAX_LENGTH characters and to the digits 0-9 only.
		InputFilter[] filters = {new InputFilter.LengthFilter(DM_NVI_ID_MIP_DMU_PKOID_I.PKO_ID_MAX_LENGTH), DigitsKeyListener.getInstance()};
		return filters;
	}

	@Override
	public InputVerifier getInputVerifier() {
		return new InputVerifier() {
			@Override
			public boolean check(String input) {
				try {
					// Parses the input as base 10. Empty input, non-digits, or a digit string too
					// large for an int throw an exception, which is caught and gives false.
					int num = Integer.parseInt(input, 10);
					
					// Accepts only 0 through 255. For example, "255" passes and "256" fails.
					if (num >= 0 && num <= 255) {
						return true;
					}
				}
				catch (Exception e) {
					Log.e(LOG_TAG, "parsing input exception");
				}
				
				return false;
			}

			@Override
			public boolean check(String input, int partIndex) {
				return check(input);
			}

			@Override
			public String getPrompt() {
				return Utility.getSingleton().getResourceString(R.string.prompt_dmupk_valid_input).toString();
			}
		};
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
		
		// Uses the updater saved by the last read or write request, so one of those must have run
		// first.
		mUpdater.updateAllSettings();
	}

	@Override
	public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
		Log.i(LOG_TAG, "Request Read");
		
		// The updater is saved before the request, because the Port callback into
		// retrieveItemAndUpdate reports through it.
		mUpdater = updater;
		
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIP_DMU_PKOID_I, indexStr, itemId, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
		Log.i(LOG_TAG, "Request Write");
		
		mUpdater = updater;
		String value = modifiedValue.getValue();
		
		DM_NVI_ID_MIP_DMU_PKOID_I rawData =
				(DM_NVI_ID_MIP_DMU_PKOID_I) mController.getStruct(NvItemDefine.DM_NVI_ID_MIP_DMU_PKOID_I, index);
		// The new value is stored in this index's struct before the write. The request carries the
		// hex index, not the value.
		rawData.setPkoId(value);
		
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIP_DMU_PKOID_I, indexStr, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int itemId, int status) {
		Log.i(LOG_TAG, "Retrieve and Update");
		
		DM_NVI_ID_MIP_DMU_PKOID_I rawData =
			(DM_NVI_ID_MIP_DMU_PKOID_I) mController.getStruct(NvItemDefine.DM_NVI_ID_MIP_DMU_PKOID_I, index);
		
		String value = "";
		// On any status other than success, the empty string is reported instead of the struct's
		// value, but the updater is still called so the status reaches the screen.
		if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
			value = rawData.getPkoId();
		}
		mUpdater.update(itemId, status, value);
	}

}
