package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Center-frequency text setting backed by the WiMAX property store. Reads and writes complete
 * synchronously, without a DM round trip.
 */
public class WiMaxCFrequencyTranslator implements Translator {

	private static final String LOG_TAG = "WiMaxCFrequencyTranslator";
	private SettingValueUpdater mUpdater;
	private String mCFrequency = "";
	private boolean DBG = true;

	// It is a delegate for Fragment/control to get specific hint/spec of
	// certian EditText.
	public InputFilter[] getInputFilters() {
		// expect not be use , return null
		return null;
	}

	// It is a delegate for Fragment/control to get specific hint/spec of
	// certian EditText.
	public InputVerifier getInputVerifier() {
		// expect not be use , return null
		return null;
	}

	public List getTypedInfo() {
		List ret = new ArrayList();
		ret.add(new Integer(Translator.TYPE_STRING));
		return ret;
	}

	public String getSettingValue() {
		return mCFrequency;
	}

	public void sendReadRequest(int item) {
		mCFrequency = WiMaxController
				.getSingleton()
				.getWiMaxValueByID(
						WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_CFREQUENCY]);
		if (DBG) {
			Log.i(LOG_TAG, "sendReadRequest center frquency:" + mCFrequency);
		}
		retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);

	}

	public void sendWriteRequest(SettingItem modifiedValue) {
		String nValue = modifiedValue.getValue();
		boolean bResult = WiMaxController
				.getSingleton()
				.storeModifiedProperty(
						WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_CFREQUENCY],
						nValue);
		if (!(bResult)) {
			Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.CenterFrequency):" + nValue);
		}
		if (DBG) {
			// mCFrequency is not updated by the write, so this logs the value from the last read.
			Log.i(LOG_TAG, "sendWriteRequest center frequency:" + mCFrequency + " result:" + bResult);
		}
		// The value reported is the cached one from the last read, not the value just written.
		// Only the group refresh afterwards can show the new value.
		retrieveItemAndUpdate(modifiedValue.getId(), 0);
		refreshGroupSettings();
	}

	// It is a delegate for Fragment to invoke
	public void refreshGroupSettings() {
		mUpdater.updateAllSettings();
	}

	public void requestReadSettingValue(int index, SettingValueUpdater callback) {
		mUpdater = callback;
		sendReadRequest(index);
	}

	/**
	 * The callback is stored before the write, because sendWriteRequest calls the updater.
	 */
	public void requestWriteSettingValue(SettingItem modifiedValue,
			SettingValueUpdater callback) {
		mUpdater = callback;
		sendWriteRequest(modifiedValue);

	}

	// It is a delegate for control to send response to activity.
	public void retrieveItemAndUpdate(int itemid, int status) {
		String value = getSettingValue();
		mUpdater.update(itemid, status, value);
	}

}
