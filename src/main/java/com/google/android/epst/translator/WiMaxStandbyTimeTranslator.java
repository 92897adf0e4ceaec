/*
 * Maps the WiMAX standby-time property, which this code treats as milliseconds, to whole minutes
 * for a settings item. The editor accepts at most two digits, and STVerifier allows only 1 through
 * 20 minutes. Reads parse the stored text, divide by 60000 and pass the minute text to the
 * SettingValueUpdater. Writes multiply the entered minutes by 60000 and store the result, then
 * report mStandbyTime and refresh every setting. The request methods set mUpdater, which every
 * reporting call uses.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxProperty;

import java.util.ArrayList;
import java.util.List;

public class WiMaxStandbyTimeTranslator implements Translator {
    private static final String LOG_TAG = "WimaxStandbyTimeTranslator";

    /**
     * Minute count as text from the last read; writes leave it unchanged.
     */
    private String mStandbyTime = "";

    private SettingValueUpdater mUpdater;

    private boolean DBG = true;

    /**
     * Builds a fresh array on each call: two characters at most, digit keys only, matching
     * STVerifier's length check.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] ret = {
            new InputFilter.LengthFilter(2),
            DigitsKeyListener.getInstance()
        };
        return ret;
    }

    public InputVerifier getInputVerifier() {
        return new STVerifier();
    }

    /**
     * Verify the input for standby time. The value must be within a range.
     *
     */
    public class STVerifier implements InputVerifier {
        public boolean check(String input) {

            // Empty or over-long text is rejected before parseInt is reached.
            if ((input.length() > 2) || (input.length() <= 0)) {
                return false;
            }
            int nValue = Integer.parseInt(input.toString());

            // Zero is excluded and 20 is included, so "0" and "00" fail, "1" and "20" pass, and
            // "21" fails.
            if(nValue <= 0 || nValue > 20) {
                return false;
            }

            return true;
        }

        /**
         * The part index is ignored; the whole value is checked.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_STime_valid_input).toString();
        }
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mStandbyTime;
    }

    public void sendReadRequest(int itemId) {
        String nValue = WiMaxController.getSingleton().getWiMaxValueByID( WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_STANDBY_TIME]);
        int nSec = Utility.parseIntSafely(nValue, 0,LOG_TAG);
        // change milliseconds to minutes
        nSec = nSec / (60*1000);
        // The integer division above truncates: a stored 150000 gives "2", and anything under
        // 60000 gives "0".
        mStandbyTime = String.valueOf(nSec);

        if(DBG){
            Log.i(LOG_TAG, "sendReadRequest Standby time:" + mStandbyTime);
        }

        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    /**
     * Get the string value from item; store it as a WiMAX property.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {

        // 0 is given as parseIntSafely's default value.
        int nValue = Utility.parseIntSafely(modifiedValue.getValue(), 0, LOG_TAG);

        // change minutes to milliseconds
        String nValueSec = String.valueOf(nValue*60*1000);

        // store modified property to system
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(
                WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_STANDBY_TIME], nValueSec);
        // With the largest value STVerifier allows, 20 minutes, the stored text is "1200000"; a
        // false store result is only logged.
        if(bResult == false){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.STANDBY_TIME):" + nValueSec);
        }

        if(DBG){
            Log.i(LOG_TAG, "sendWriteRequest Standby time:" + mStandbyTime + " result:" + bResult);
        }

        // Status 0 is passed, and the reported value is mStandbyTime from the last read.
        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }

     /**
     * Refresh the values that displayed under each setting item.
     */
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }


    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        // The updater is saved before the read, because sendReadRequest reports through it.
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
