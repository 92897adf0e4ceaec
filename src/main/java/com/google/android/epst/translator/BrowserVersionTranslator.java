/*
 * Shows a fixed browser version string, with no input filters or verifier. A read sets the string
 * and reports it at once with the success state; a write leaves it unchanged, reports it again
 * with reason 0 and refreshes the whole group. Both request methods store the updater first,
 * because the reporting and refresh calls use it.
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

public class BrowserVersionTranslator implements Translator {
    private static final String LOG_TAG = "BrowserVersionTranslator";

	/**
	 * Empty until the first read sets it, so a write before any read reports an empty string.
	 */
	private String gBrowserVersion = "";
        private SettingValueUpdater mUpdater;

	public InputFilter[] getInputFilters() {
        return null;
    }
	
    public InputVerifier getInputVerifier() {
    	return null;
    }

    public List getTypedInfo() {
        List ret= new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }
    
    public String getSettingValue() {
    	return gBrowserVersion;
    }
    
    public void sendReadRequest(int id) {
    	gBrowserVersion = "Webkit 3.1";
		retrieveItemAndUpdate(id,DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }
    
    /**
     * Nothing from modifiedValue is kept; only its id is used to report the current string.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
    	Log.i("Dev_Tester","sendWriteRequest gBrowserVersion:"+gBrowserVersion);
    	retrieveItemAndUpdate(modifiedValue.getId(),0);
    	refreshGroupSettings();
    }
    
	public void refreshGroupSettings() {
		mUpdater.updateAllSettings();
	}

	public void requestReadSettingValue(int id, SettingValueUpdater updater) {
		mUpdater = updater;
		sendReadRequest(id);
	}

	public void requestWriteSettingValue(SettingItem modifiedValue,
			SettingValueUpdater updater) {
		mUpdater = updater;
		sendWriteRequest(modifiedValue);
	}

	public void retrieveItemAndUpdate(int id, int reason){
		String val = getSettingValue();
		mUpdater.update(id, reason, val);
	}
}
