/*
 * Abstract base for text settings. Its request methods only store the updater and send nothing.
 * The final retrieveItemAndUpdate passes getSettingValue's text on success, or an empty string
 * otherwise. Subclasses supply getSettingValue.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

public abstract class StringBasedItemTranslator implements Translator {

    protected SettingValueUpdater mUpdater;

    public abstract String getSettingValue();

    public InputFilter[] getInputFilters() {
        return null;
    }

    public InputVerifier getInputVerifier() {
        return null;
    }

    public final List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public final void refreshGroupSettings() {
        // Needs mUpdater from an earlier request call; before that, mUpdater is null.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        mUpdater = updater; //save updater for later use
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        //save updater for later use
        mUpdater = updater;
    }

    public final void retrieveItemAndUpdate(int itemId, int status) {
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            // getSettingValue is consulted only on success.
            value = getSettingValue();
        }
        mUpdater.update(itemId, status, value);
    }
}
