/*
 * Reports a fixed device capability string as a read-only text setting, without contacting the
 * device. A read stores the string and reports it to the updater straight away with the success
 * status. A write changes nothing: it re-reports the current string with status 0, then asks the
 * updater to refresh the whole group.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

public class DeviceCapabilityTranslator implements Translator {
	private static final String LOG_TAG = "DeviceCapabilityTranslator";
	
	/**
	 * Holds "" until the first read. getSettingValue returns whatever this holds.
	 */
	private String gCapability = "";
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
		List ret = new ArrayList();
		ret.add(new Integer(Translator.TYPE_STRING));
		return ret;
	}

	@Override
	public void refreshGroupSettings() {
		// Uses the updater saved by the last read or write request, so one of those must have run
		// first.
		mUpdater.updateAllSettings();
	}
	
	@Override
	public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
		// The updater must be saved before sendReadRequest, because that method calls
		// retrieveItemAndUpdate, which uses mUpdater at once.
		mUpdater = updater;
		sendReadRequest(itemId);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue,	SettingValueUpdater updater) {
		mUpdater = updater;
		sendWriteRequest(modifiedValue);		
	}

	@Override
	public void retrieveItemAndUpdate(int itemId, int status) {
		String value = getSettingValue();
		mUpdater.update(itemId, status, value);
	}
	
	public String getSettingValue() {
		return gCapability;
	}
	
	public void sendReadRequest(int itemId) {
		// The capability string is fixed; no device query is made.
		gCapability = "SMS,MMS,DATA capable";
		retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
	}

	public void sendWriteRequest(SettingItem modifiedValue) {
		Log.i("Pat_Lee", "sendWriteRequest gCapability:"+gCapability);
		// Status 0 is passed here instead of the success constant used by reads. The stored
		// capability string stays unchanged.
		retrieveItemAndUpdate(modifiedValue.getId(), 0);
		
		refreshGroupSettings();
	}

}
