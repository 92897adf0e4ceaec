package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for those settings based on option list selection.
 * The setting value is one string in the option list.
 * Classes of this type do not support a customized validator because
 * the only valid input is provided by the option list
 */
public abstract class OptionBasedTranslator implements Translator {
    /**
     * Set on every read and write request, and used later when the reply arrives, so replies go to
     * the most recent caller.
     */
    protected SettingValueUpdater mUpdater;

    public final InputFilter[] getInputFilters() {
        return null;
    }
    
    public final InputVerifier getInputVerifier() {
        return null;
    }
    
    /**
     * The list starts with the type code 4, followed by the selectable option strings in order.
     */
    public final List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(Integer.valueOf(Translator.TYPE_OPTION));
        ret.addAll(getAvailableOptions());
        return ret;
    }

    /**
     * Throws if called before any read or write request has set mUpdater.
     */
    public final void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }

    public final void requestReadSettingValue(
            int itemId, SettingValueUpdater updater) {
        mUpdater = updater;
        sendReadRequest(itemId);
    }

    public final void requestWriteSettingValue(SettingItem modifiedValue, 
            SettingValueUpdater updater) {
        mUpdater = updater;
        sendWriteRequest(modifiedValue);
    }
    
    /**
     * Must be overridden by extended class. Requests the setting value for the given item id.
     */
    public abstract void sendReadRequest(int itemId);
    
    /**
     * Overridden by extended classes to write the setting value. Does nothing by default.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
    }

    /**
     * A failed read (nonzero status) reports an empty value. A successful one reports
     * getSettingValue(), which has to match an entry returned by getAvailableOptions().
     */
    public final void retrieveItemAndUpdate(int itemId, int status) {
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            value = getSettingValue();
        }
        mUpdater.update(itemId, status, value);
    }
    
    /**
     * Must be overridden by extended classes, put the current value of their NvItemController 
     * object into the format of a string. Note that the value of element in option list should
     * be compatible with the output of this function.
     */
    public abstract String getSettingValue();
    
    /**
     * Provide the list of options to be selected.
     */
    public abstract List<String> getAvailableOptions();

}
