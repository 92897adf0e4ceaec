/*
 * Shows the Android release string as a read-only setting. A read answers at once with a success
 * state and no device request. Writes and retrieveItemAndUpdate do nothing, and the filter,
 * verifier and type info are all null.
 */
package com.google.android.epst.translator;

import android.os.Build;
import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.List;

public class PlatformVersionTranslator implements Translator {

    private SettingValueUpdater mUpdater;

    private static final String LOG_TAG = "PlatformVersionTranslator";


    public InputFilter[] getInputFilters() {
        return null;
    }

    public InputVerifier getInputVerifier() {
        return null;
    }

    public List getTypedInfo() {
        return null;
    }

    public void refreshGroupSettings() {
        Log.i(LOG_TAG, "Update All");
        // mUpdater is only set by requestReadSettingValue, so this call needs a read to have
        // happened first.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater mUpdater) {
        Log.i(LOG_TAG, "Request Read");
        this.mUpdater = mUpdater;
        String result = Build.VERSION.RELEASE;
        // The reply goes straight to the updater with a success state, since there is no device
        // command to wait for.
        this.mUpdater.update(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS, result );
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater mUpdater) {


    }

    public void retrieveItemAndUpdate(int itemId, int status) {


    }



}
