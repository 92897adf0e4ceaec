/*
 * Maps the WiMAX scan-rate property, which this code treats as milliseconds, to a whole number of
 * minutes for a settings item. sendReadRequest reads the raw string, parses it, divides by 60000
 * and hands the minute text to the SettingValueUpdater. sendWriteRequest multiplies the entered
 * minutes by 60000 before storing. mUpdater is set by requestReadSettingValue or
 * requestWriteSettingValue and must be in place before any update or refresh call. No filters or
 * verifier restrict what the user enters.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxProperty;

import java.util.ArrayList;
import java.util.List;

public class WiMaxScanRateTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxScanRateTranslator";

    /**
     * Holds the minute count as text after a read; sendWriteRequest does not change it.
     */
    private String mScanRate = "";

    private SettingValueUpdater mUpdater;

    private boolean DBG = true;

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
        return mScanRate;
    }

    public void sendReadRequest(int itemId) {
        mScanRate =
            WiMaxController.getSingleton().getWiMaxValueByID( WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_SCAN_RATE]);
        // The raw property text is parsed with 0 given as parseIntSafely's default value.
        int nSec = Utility.parseIntSafely(this.mScanRate, 0, LOG_TAG);
        // change milliseconds to minutes
        nSec = nSec / (60*1000);
        // The integer division above truncates: a stored 90000 gives "1", and any value below
        // 60000 gives "0".
        this.mScanRate = String.valueOf(nSec);

        if(DBG){
            Log.i(LOG_TAG, "sendReadRequest Scan rate:" + mScanRate);
        }
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    /**
     * Get the string value from item; store it as a WiMAX property.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        // parse the integer value from the string representation
        int nValue = Utility.parseIntSafely(modifiedValue.getValue(), 0, LOG_TAG);

        // change minutes to milliseconds
        String nValueSec = String.valueOf(nValue*60*1000);

        // store modified property to system
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(
                WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_SCAN_RATE], nValueSec);
        // With an entered "5" the text stored above is "300000"; a false store result is only
        // logged and the flow continues.
        if(bResult == false){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.STANDBY_TIME):" + nValueSec);
        }

        if(DBG){
            Log.i(LOG_TAG, "sendWriteRequest Scan rate:" + mScanRate + " result:" + bResult);
        }

        // Status 0 is passed, and the reported value is mScanRate, which this method leaves as it
        // was after the last read.
        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }

    /**
     * Refresh the values that displayed under each setting item.
     */
    public void refreshGroupSettings() {
        // mUpdater must already have been set by one of the request methods.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        mUpdater = updater;

        /**
         * sendReadRequest(...) retrieves the string representation of the property
         * and invokes mUpdater's "update(...)" function.
         */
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
