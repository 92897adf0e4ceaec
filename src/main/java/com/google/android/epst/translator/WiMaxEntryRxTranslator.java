/*
 * Exposes the entry RX level, one WiMAX property, as an editable signed-integer string setting.
 * The request methods store the caller's SettingValueUpdater and run the matching send method
 * against the WiMaxController singleton. Reads cache the property text in mEntryRx unchanged;
 * writes store the entered text unchanged. Both paths finish by handing mEntryRx to the updater.
 * The input filter allows a leading sign, so the verifier guards against a bare sign before
 * parsing.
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

public class WiMaxEntryRxTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxEntryRxTranslator";

    /**
     * Holds the raw text from the last read, or "" before any read.
     */
    private String mEntryRx = "";
    private SettingValueUpdater mUpdater;
    private boolean DBG = true;

    public class WiMaxEntryRxVerifier implements InputVerifier {

        public boolean check(String text) {
            boolean bret = true;
            // Four characters fit the lowest allowed value "-110". The range is -110..-60: "-75"
            // passes, while "-50" and "-111" fail.
            if (text.length() > 4 || text.length() <= 0) {
                bret = false;
            } else if((text.length() == 1 && text.equals("-"))){
                // a lone minus sign is no value
                bret = false;
            } else {
                try {
                    int nValue = Integer.parseInt(text.toString());
                    bret =(nValue >= -110 && nValue <= -60);
                } catch (NumberFormatException e) {
                    // a lone sign, such as "+", is no number
                    bret = false;
                }
            }
            
            return bret;
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                    R.string.prompt_entryrx_input).toString();
        }
        
        public boolean check(String text, int partIndex) {
            return check(text);
        }
    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(4), DigitsKeyListener.getInstance(true, false)
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxEntryRxVerifier();
    }

    public List getTypedInfo() {
        List<Integer> ret = new ArrayList<Integer>();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mEntryRx;
    }

    public void sendReadRequest(int item) {
        // Unlike the delay translators, the text is cached without any integer normalization.
        mEntryRx = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_ENTRY_RX]);
        if(DBG) Log.i(LOG_TAG, "sendReadRequest entry rx:" + mEntryRx);
        retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem item) {
        String nValue = item.getValue();
        // The failure result is only logged; the update and refresh below run either way.
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_ENTRY_RX],nValue);
        if(!bResult){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Entry_RX):"+nValue);
        }
        if(DBG) Log.i(LOG_TAG, "sendWriteRequest entry rx:" + nValue + " result:" + bResult);
        // Sends error code 0 with mEntryRx, which still holds the last read value, not the text
        // just stored. Then all settings in the group are refreshed.
        retrieveItemAndUpdate(item.getId(),0);
        refreshGroupSettings();
    }

 

    @Override
    public void requestReadSettingValue(int item, SettingValueUpdater updater) {
        // Sets mUpdater before the send method, which relies on it through retrieveItemAndUpdate.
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
        // get entry rx
        String value = getSettingValue();
        mUpdater.update(item, err, value);
    }

    @Override
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }
}
