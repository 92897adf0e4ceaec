/*
 * Exposes the WiMAX scan-timeout property as a numeric settings item with no unit conversion. The
 * editor is limited to three digit characters, and WiMaxScanTimeoutVerifier accepts only 5 through
 * 300, prompting with a shared digit-input string resource. Reads parse the stored text, cache its
 * decimal form in mScanTimeout and pass it to the SettingValueUpdater with a success state. Writes
 * reparse the entered text, store it, report mScanTimeout and refresh all settings. mUpdater is
 * set by the request methods and must exist before any reporting call.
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

public class WiMaxScanTimeoutTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxScanTimeoutTranslator";

    /**
     * Normalized decimal text from the last read; writes do not change it.
     */
    private String mScanTimeout = "";

    private SettingValueUpdater mUpdater;

    private boolean DBG = true;

    /**
     * Builds a fresh array on each call: at most three characters, digit keys only, matching the
     * verifier's length limit.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] ret = {
            new InputFilter.LengthFilter(3),
            DigitsKeyListener.getInstance()
        };
        return ret;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxScanTimeoutVerifier();
    }

    /**
     * Verify the input for scan timeout. The value must be within a range.
     *
     */
    public class WiMaxScanTimeoutVerifier implements InputVerifier {
        public boolean check(String input) {

            // Empty text and anything over three characters fail before parsing, so parseInt never
            // sees an empty string.
            if ((input.length() > 3) || (input.length() <= 0)) {
                return false;
            }
            int nValue = Integer.parseInt(input.toString());

            // The range is inclusive: "5" and "300" pass, while "4" and "301" fail.
            if(nValue < 5 || nValue > 300) {
                return false;
            }

            return true;
        }

        /**
         * The part index is ignored and the full input is checked.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_wimax_digital_input).toString();
        }
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mScanTimeout;
    }

    public void sendReadRequest(int itemId) {
        String nValue = WiMaxController.getSingleton().getWiMaxValueByID( WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_SCAN_TIMEOUT]);
        // 0 is given as parseIntSafely's default; the stored text is then reformatted, so "060" is
        // shown as "60".
        int nSec = Utility.parseIntSafely(nValue, 0,LOG_TAG);
        mScanTimeout = String.valueOf(nSec);

        if(DBG){
            Log.i(LOG_TAG, "sendReadRequest scan timeout:" + mScanTimeout);
        }
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

      /**
     * Get the string value from item; store it as a WiMAX property.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        // parse the integer value from the string representation
        int nValue = Utility.parseIntSafely(modifiedValue.getValue(), 0, LOG_TAG);

        // Reparsing means an entered "030" is stored as "30".
        String nValueSec = String.valueOf(nValue);

        // store modified property to system
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(
                WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_SCAN_TIMEOUT], nValueSec);
        if(bResult == false){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Scan_Timeout):" + nValueSec);
        }

        if(DBG){
            Log.i(LOG_TAG, "sendWriteRequest Scan timeout:" + mScanTimeout + " result:" + bResult);
        }

        // Status 0 is passed, and the value reported is mScanTimeout from the last read.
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
