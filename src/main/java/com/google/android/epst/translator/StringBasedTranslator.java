package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The StringBasedTranslator class implements few methods of Translator interface, it encapsulates
 * all the status related operation code in it, reuse this class can have the handling logic
 * out of View part, so View no need to know the actual handling logic, it just needs to call
 * requestReadSettingValue or requestWriteSettingValue method, whether the value is translate or
 * not is transparent to View. This class can let extended class to focus just on string translate.
 */
public abstract class StringBasedTranslator implements Translator {
    /**
     * Set by each read or write request and used later by the callbacks, so only the updater of
     * the most recent request gets results.
     */
    protected SettingValueUpdater mUpdater;

    /**
     * Default implementation will return null.
     */
    public InputFilter[] getInputFilters() {
        return null;
    }

    /**
     * Default implementation will return null.
     */
    public InputVerifier getInputVerifier() {
        return null;
    }

    /**
     * Default implementation will return string class type.
     */
    public final List getTypedInfo() {
        List ret = new ArrayList();
        // The single entry 3 is the type code this class reports for a string value; subclasses
        // cannot override it because the method is final.
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public final void refreshGroupSettings() {
        // Throws if no read or write request has yet set the updater.
        mUpdater.updateAllSettings();
    }

    public final void requestReadSettingValue(int id, SettingValueUpdater updater) {
        // Stored before sending so a response arriving during sendReadRequest already finds the
        // updater.
        mUpdater = updater;
        sendReadRequest(id);
    }

    public final void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        mUpdater = updater;
        sendWriteRequest(modifiedValue);
    }

    /**
     * Default implementation do nothing.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        return;
    }

    /**
     * A status of 0 means success; on any other status the updater still gets a call, with an
     * empty value.
     */
    public final void retrieveItemAndUpdate(int id, int status) {
        // If DM returned success for reading or writing.
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            // Only called on success, so subclasses may assume their structures hold the data just
            // read or written.
            value = getSettingValue();
        }
        mUpdater.update(id, status, value);
    }

    /**
     * Same as Translator's getSettingValue except retrieving all the value from
     * NvItemController.
     *
     * @return setting value
     */
    public abstract String getSettingValue();

    /**
     * Send read request to port to go get the setting value from device.
     */
    public abstract void sendReadRequest(int id);
}
