/*
 * Presents the WiMAX method-type property as a localized enable, disable or not-supported label,
 * with the comparison inverted relative to the enable check. A read compares the controller's
 * value with mDisable: a match gives the disable label, and any other non-null value gives the
 * enable label. A null value leaves the not-supported label. A write stores the item's raw text as
 * the method type, then reports mValue and refreshes every setting through the updater. The
 * request methods set mUpdater, which the reporting calls need, and debug logging is off.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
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

public class WiMaxTTLSTranslator implements Translator {

    private static final String LOG_TAG = "WiMaxTTLSTranslator";

    /**
     * Holds the localized label from the last read, not the raw property value.
     */
    private String mValue = "";

    private SettingValueUpdater mUpdater;

    /**
     * Debug logging is off, so only failed stores are logged.
     */
    private boolean DBG = false;

    // Method type value shown as "Disable" for TTLS
    private final String mDisable = "13";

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
        return mValue;
    }

    public void sendReadRequest(int itemId) {
        String nValue =
            WiMaxController.getSingleton().getWiMaxValueByID( WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_METHOD_TYPE]);

        // If the product do not support the WIMAX_METHOD_TYPE, the SETTING value will be "Not supported".
        // Otherwise, the value will be "Disable" or "Enable".
        mValue = Utility.getSingleton().getResourceString(R.string.option_not_support).toString();
        // A match with mDisable gives the disable label; null alone keeps the not-supported label,
        // and equals is called only after the null check.
        if(nValue != null && nValue.equals(mDisable)){
            mValue = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
        }else if(nValue != null && !nValue.equals(mDisable)){
            mValue = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
        }

        if(DBG){
            Log.i(LOG_TAG, "sendReadRequest Method type:" + mValue);
        }
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    /**
     * Get the string value from item; store it as a WiMAX property.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        // The item's text is stored as is; no label-to-value mapping happens on this path.
        String nValue = modifiedValue.getValue();
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(
            WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_METHOD_TYPE], nValue);
        if(bResult == false){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.WIMAX_METHOD_TYPE):" + nValue);
        }

        if(DBG){
            Log.i(LOG_TAG, "sendWriteRequest WIMAX_METHOD_TYPE:" + nValue + " result:" + bResult);
        }
        // Status 0 is passed, and the reported value is mValue from the last read, since writes do
        // not update it.
        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }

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
