/*
 * Reports a fixed technology name as a setting. A read sets the value to "1X-EVDO" and reports it
 * to the updater with success status. A write ignores the submitted text and reports the current
 * value with status 0, then refreshes all settings. Neither input filters nor a verifier are
 * provided.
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

public class TechnologyTranslator implements Translator {

    private final static String LOG_TAG = "TechnologyTranslator";

    /**
     * Stays empty until the first read, so a write before any read reports "".
     */
    private String gTechnology = "";
    private boolean DBG = false;
    private SettingValueUpdater mUpdater;


    /**
     * Returns null rather than an empty array.
     */
    public InputFilter[] getInputFilters() {
        return null;
    }

    public InputVerifier getInputVerifier() {
        return null;
    }


    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return gTechnology;
    }


    public void sendReadRequest(int itemId) {

        gTechnology = "1X-EVDO";

        if (DBG)
        {
            Log.i(LOG_TAG, "sendReadRequest gTechnology:" + gTechnology);

        }

        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);

    }


    /**
     * Only the id of modifiedValue is used; its text is never stored, so the reported value cannot
     * change through a write.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {


        if (DBG)
        {
            Log.i(LOG_TAG, "sendWriteRequest gTechnology:" + gTechnology);

        }

        retrieveItemAndUpdate(modifiedValue.getId(), 0);

        refreshGroupSettings();
    }


    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        mUpdater = updater;
        sendReadRequest(itemId);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        mUpdater = updater;
        sendWriteRequest(modifiedValue);
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        String value = getSettingValue();
        mUpdater.update(itemId, status, value);
    }

}
