/*
 * Shows a fixed channel frequency label, with no input filters or verifier. A read sets the label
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

public class CHFrequencyTranslator implements Translator {
    private static final String LOG_TAG = "CHFrequencyTranslator";

	/**
	 * Empty until the first read sets it, so a write before any read reports an empty string.
	 */
	private String gCHFrequency = "";
	/**
	 * When false, the log lines in the read and write paths are skipped.
	 */
	private boolean DBG = false;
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
    	return gCHFrequency;
    }
    
    public void sendReadRequest(int id) {
    	gCHFrequency = "Non-Standard";
    	if (DBG)Log.i(LOG_TAG,"sendReadRequest gCHFrequency:"+gCHFrequency);
		retrieveItemAndUpdate(id,DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }
    
    /**
     * Nothing from modifiedValue is kept; only its id is used to report the current label.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
    	if (DBG)Log.i(LOG_TAG,"sendWriteRequest gCHFrequency:"+gCHFrequency);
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
