/*
 * Shows the second emergency number as a read-only setting. A read takes entry 1 from
 * Utility.getEmergencyNumbers and reports it at once with the success status. Writes and
 * retrieveItemAndUpdate do nothing, and no type info, filters or verifier are supplied.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.DataObject;

import java.util.List;

public class Emergency2Translator implements Translator {
	
	private static final String LOG_TAG = "Emergency2Translator";
	private SettingValueUpdater mUpdater;


	@Override
	public InputFilter[] getInputFilters() {
		return null;
	}

	@Override
	public InputVerifier getInputVerifier() {
		return null;
	}

	@Override
	public List getTypedInfo() {
		return null;
	}

	@Override
	public void refreshGroupSettings() {
		Log.i(LOG_TAG, "Update All");
		// Relies on the updater saved by requestReadSettingValue, so a read must come first.
		mUpdater.updateAllSettings();
	}

	@Override
	public void requestReadSettingValue(int itemId,
			SettingValueUpdater updater) {
		Log.i(LOG_TAG, "Request Read");
		
		mUpdater = updater;
		String value = "";
		List<String> emergencyNums = Utility.getEmergencyNumbers();
		// At least two entries are needed. With a one-entry list, the value reported is "", still
		// with the success status.
		if (emergencyNums.size() >= 2) {
			value = emergencyNums.get(1);
		}
		mUpdater.update(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS, value);
	}

	/**
	 * Empty, so edits are dropped and no update is sent.
	 */
	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue,
			SettingValueUpdater updater) {
	}

	@Override
	public void retrieveItemAndUpdate(int itemId, int status) {
	}

}
