/*
 * Exposes the entry CINR threshold, one WiMAX property, as an editable string setting.
 * requestReadSettingValue and requestWriteSettingValue store the caller's SettingValueUpdater in
 * mUpdater and then run the matching send method against the WiMaxController singleton. Reads
 * cache the controller's text in mEntryCINR. Both paths end in retrieveItemAndUpdate, which pushes
 * that cached text to the updater. The nested verifier and getInputFilters limit what may be
 * typed.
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

public class WiMaxEntryCINRTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxEntryCINRTranslator";

    /**
     * Holds the text last read from the controller. It starts empty, so an update before any read
     * reports "".
     */
    private String mEntryCINR = "";
    private SettingValueUpdater mUpdater;
    private boolean DBG = true;

    public class WiMaxEntryCINRVerifier implements InputVerifier {

        /**
         * Accepts one or two characters whose integer value is in 4..10: "7" passes, while "3" and
         * "11" fail. The length test runs first, so empty text never reaches parseInt and the
         * parsed value can never overflow an int.
         */
        public boolean check(String text) {
            boolean bret = true;
            if (text.length() > 2 || text.length() <= 0) {
                bret = false;
            } else {
                int nValue = Integer.parseInt(text.toString());
                bret =(nValue >= 4 && nValue <= 10); 
            }
            
            return bret;
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                    R.string.prompt_entrycinr_input).toString();
        }
        
        public boolean check(String text, int partIndex) {
            return check(text);
        }
    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(2), DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxEntryCINRVerifier();
    }

    public List getTypedInfo() {
        List<Integer> ret = new ArrayList<Integer>();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mEntryCINR;
    }

    public void sendReadRequest(int item) {
        // Stores the controller's text as is, with no parsing or range check.
        mEntryCINR = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_ENTRY_CINR]);
        if(DBG) Log.i(LOG_TAG, "sendReadRequest entry rx:" + mEntryCINR);
        retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem item) {
        String nValue = item.getValue();
        // The boolean result is only logged; the flow after it is the same on success or failure.
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_ENTRY_CINR],nValue);
        if(!bResult){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Entry_CINR):"+nValue);
        }
        if(DBG) Log.i(LOG_TAG, "sendWriteRequest entry cinr:" + nValue + " result:" + bResult);
        // Reports error code 0 with mEntryCINR, which still holds the last read value rather than
        // nValue. It then asks the updater to refresh every setting.
        retrieveItemAndUpdate(item.getId(),0);
        refreshGroupSettings();
    }

 

    @Override
    public void requestReadSettingValue(int item, SettingValueUpdater updater) {
        // The updater must be stored before the send method runs, because retrieveItemAndUpdate
        // dereferences mUpdater.
        mUpdater = updater;
        sendReadRequest(item);
    }

    @Override
    public void requestWriteSettingValue(SettingItem item,
            SettingValueUpdater updater) {
        mUpdater = updater;
        sendWriteRequest(item);
    }

    @Override
    public void retrieveItemAndUpdate(int item, int err) {
        // get entry cinr
        String value = getSettingValue();
        mUpdater.update(item, err, value);
    }

    @Override
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }
}
