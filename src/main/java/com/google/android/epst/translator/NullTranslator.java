/*
 * Answers every read at once with a not-supported state and an empty value. Writes, responses and
 * refreshes do nothing.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

public class NullTranslator implements Translator {

    @Override
    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_NULL));
        return ret;
    }

    @Override
    public void requestReadSettingValue(int settingIndex, SettingValueUpdater callback) {
        // Calls the updater before returning, so no port request is made.
        callback.update(settingIndex, DataObject.STATE_SEND_ALREADY_AND_NOT_SUPPORT, "");
    }

    @Override
    public InputFilter[] getInputFilters() {
        // Returns no filters and no verifier, so input is not restricted here.
        return null;
    }

    @Override
    public InputVerifier getInputVerifier() {
        return null;
    }

    @Override
    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater callback) {
    }

    @Override
    public void retrieveItemAndUpdate(int settingIndex, int ErrorCode) {
    }

    @Override
    public void refreshGroupSettings() {
    }

}
