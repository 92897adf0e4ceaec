/*
 * Reports the device language from the persist.sys.language system property and exchanges no NV
 * traffic. Read and write requests are answered at once by calling retrieveItemAndUpdate on the
 * SettingValueUpdater saved by requestReadSettingValue or requestWriteSettingValue. That updater
 * must be set first, because retrieveItemAndUpdate dereferences it. A write does not change the
 * property; it re-reports the current value with error code 0 and then asks the updater to refresh
 * all settings.
 */
package com.google.android.epst.translator;

import android.os.SystemProperties;
import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handle the language Reading Settings actions.
 *
 */
public class LanguageTranslator implements Translator {
    private static final String LOG_TAG = "LanguageTranslator";
    private boolean DBG = false;
    private SettingValueUpdater mUpdater;
    /**
     * Last value returned by getSettingValue; elsewhere it is used only in debug logs.
     */
    private String gLanguageID = "";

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
        List typedInfo = new ArrayList();
        typedInfo.add(new Integer(Translator.TYPE_STRING)); // type info
        return typedInfo;
    }

    public String getSettingValue() {
        // "en" and an empty property both become "ENG"; any other value, such as "fr", is returned
        // unchanged.
        gLanguageID = SystemProperties.get("persist.sys.language");
        if (gLanguageID.equals("en")) {
            gLanguageID = "ENG";
        }else if (gLanguageID.equals("")) { //default is ENG
            gLanguageID = "ENG";
        }
        return gLanguageID;
    }

    public void sendReadRequest(int itemId) {
        if (DBG) {Log.i("EpstDebug","sendReadRequest gLanguageID:"+gLanguageID);}
        // No device request is made; the value is reported immediately with the
        // send-already-and-success state.
        this.retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        if (DBG) {Log.i("EpstDebug","sendWriteRequest gLanguageID:"+gLanguageID);}
        // Error code 0 is reported with the unchanged property value, so the write has no effect
        // on the language.
        this.retrieveItemAndUpdate(modifiedValue.getId(), 0);
        this.refreshGroupSettings();
    }

    @Override
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }

    @Override
    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        // Remembers the Item mUpdater for yielding value back later using
        // retrieveItemAndUpdate()
        mUpdater = updater;
        // The read completes synchronously inside this call.
        sendReadRequest(itemId);
    }

    @Override
    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        // Remembers the Item mUpdater for yielding value back later using
        // retrieveItemAndUpdate()
        mUpdater = updater;
        sendWriteRequest(modifiedValue);
    }

    @Override
    public void retrieveItemAndUpdate(int itemId, int errorCode) {
        // retrieve the value from struct and call mUpdater.update
        String value = getSettingValue();
        // Throws NullPointerException if called before either request method has stored an
        // updater.
        mUpdater.update(itemId, errorCode, value);
    }

}
