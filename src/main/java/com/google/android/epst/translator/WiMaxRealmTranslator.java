/*
 * Bridges one settings item to the WiMAX realm property held by WiMaxController, passing the text
 * through unchanged in both directions. A read fetches the property into mRealm and pushes it to
 * the SettingValueUpdater with a success state. A write stores the item's text, then reports
 * mRealm and asks the updater to refresh every setting. The request methods must run first because
 * they set mUpdater, which every reporting path calls. No input filters or verifier are supplied,
 * so any text the item holds reaches storeModifiedProperty.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxProperty;

import java.util.ArrayList;
import java.util.List;

public class WiMaxRealmTranslator implements Translator {

    private static final String LOG_TAG = "WimaxRealmTranslator";

    /**
     * Last value read from the controller; it starts empty and only sendReadRequest replaces it,
     * so it is what retrieveItemAndUpdate reports.
     */
    private String mRealm = "";

    private SettingValueUpdater mUpdater;

    private boolean DBG = true;

    public InputFilter[] getInputFilters() {
        return null;
    }

    public InputVerifier getInputVerifier() {
        return null;
    }

    /**
     * Returns a new single-element list marking the item as plain string input.
     */
    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mRealm;
    }

    public void sendReadRequest(int itemId) {
        mRealm =
            WiMaxController.getSingleton().getWiMaxValueByID( WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_REALM]);
        if(DBG){
            Log.i(LOG_TAG, "sendReadRequest Realm:" + mRealm);
        }
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

     /**
     * Get the string value from item; store it as a WiMAX property.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        String nValue = modifiedValue.getValue();
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(
            WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_REALM], nValue);
        // A false store result is only logged; the caller still gets an update and a group
        // refresh.
        if(bResult == false){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Realm):" + nValue);
        }

        if(DBG){
            Log.i(LOG_TAG, "sendWriteRequest Realm:" + mRealm + " result:" + bResult);
        }

        // Status 0 is passed here instead of the success constant used after a read; the refresh
        // follows so that every other displayed item is redrawn too.
        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }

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
