/*
 * Exposes the WiMAX scan-retry property as a numeric settings item with no unit conversion. The
 * editor is limited to four digit characters, and WiMaxScanRetryVerifier accepts only 15 through
 * 1800, with its prompt text taken from a string resource. Reads parse the stored text to an int
 * and cache its decimal form in mScanRetry before handing it to the SettingValueUpdater. Writes
 * reparse the entered text and store its decimal form. The request methods set mUpdater, which
 * every update and refresh call needs.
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

public class WiMaxScanRetryTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxScanRetryTranslator";

    /**
     * Normalized decimal text from the last read; writes do not touch it.
     */
    private String mScanRetry = "";

    private SettingValueUpdater mUpdater;

    private boolean DBG = true;

    /**
     * Builds a fresh array on each call: LengthFilter caps the text at four characters and
     * DigitsKeyListener admits only digit keys.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] ret = {
            new InputFilter.LengthFilter(4),
            DigitsKeyListener.getInstance()
        };

        return ret;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxScanRetryVerifier();
    }

    /**
     * Verify the input for scan retry. The value must be within a range.
     *
     */
    public class WiMaxScanRetryVerifier implements InputVerifier {
        public boolean check(String input) {

            // Empty text and anything over four characters are rejected before parsing, so an
            // empty string never reaches parseInt.
            if ((input.length() > 4) || (input.length() <= 0)) {
                return false;
            }

            int nValue = Integer.parseInt(input.toString());

            // The bounds are inclusive: "15" and "1800" pass, while "14" and "1801" fail.
            if(nValue < 15 || nValue > 1800) {
                return false;
            }

            return true;
        }

        /**
         * The part index is ignored; the whole value is checked as one piece.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_scanretry_input).toString();
        }
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mScanRetry;
    }

    public void sendReadRequest(int itemId) {
        String nValue = WiMaxController.getSingleton().getWiMaxValueByID( WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_SCAN_RETRY]);

        // Parsing and reformatting normalize the text, so a stored "0030" is shown as "30"; 0 is
        // given as parseIntSafely's default.
        int nSec = Utility.parseIntSafely(nValue, 0,LOG_TAG);

        mScanRetry = String.valueOf(nSec);

        if(DBG){
            Log.i(LOG_TAG, "sendReadRequest scan retry:" + mScanRetry);
        }
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    /**
     * Get the string value from item; store it as a WiMAX property.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        // parse the integer value from the string representation
        int nValue = Utility.parseIntSafely(modifiedValue.getValue(), 0, LOG_TAG);

        // Because the input is reparsed, an entered "007" is stored as "7".
        String nValueSec = String.valueOf(nValue);

        // store modified property to system
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(
                WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_SCAN_RETRY], nValueSec);
        if(bResult == false){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Scan_Retry):" + nValueSec);
        }

        if(DBG){
            Log.i(LOG_TAG, "sendWriteRequest Scan retry:" + mScanRetry + " result:" + bResult);
        }

        // Status 0 is passed, and the reported value is mScanRetry as left by the last read.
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
