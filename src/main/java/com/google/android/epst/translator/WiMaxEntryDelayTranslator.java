/*
 * Exposes the entry delay, one WiMAX property, as an editable string setting. The request methods
 * store the caller's SettingValueUpdater and then run the matching send method against the
 * WiMaxController singleton. Unlike the CINR and Rx translators, both reads and writes pass the
 * value through parseIntSafely and String.valueOf, so numeric text is what gets cached and stored.
 * Every path ends by pushing mEntryDelay to the updater.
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

public class WiMaxEntryDelayTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxEntryDelayTranslator";

    /**
     * Holds the normalized text from the last read. It stays "" until the first read completes.
     */
    private String mEntryDelay = "";
    private SettingValueUpdater mUpdater;
    private boolean DBG = true;

    public class WiMaxEntryDelayVerifier implements InputVerifier {

        public boolean check(String text) {
            boolean bret = true;
            // Allows up to four characters with a value in 0..1800: "1800" passes and "1801"
            // fails. Checking length first keeps empty text away from parseInt.
            if (text.length() > 4 || text.length() <= 0) {
                bret = false;
            } else {
                int nValue = Integer.parseInt(text.toString());
                bret =(nValue >= 0 && nValue <= 1800); 
            }
            
            return bret;
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                    R.string.prompt_entrydelay_input).toString();
        }
        
        public boolean check(String text, int partIndex) {
            return check(text);
        }
    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(4), DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxEntryDelayVerifier();
    }

    public List getTypedInfo() {
        List<Integer> ret = new ArrayList<Integer>();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mEntryDelay;
    }

    public void sendReadRequest(int item) {
        // The property text is parsed with 0 as the fallback argument and turned back into a
        // string. The cached value is therefore always a decimal integer rendering.
        int nIntValue = Utility.parseIntSafely(WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_ENTRY_DELAY]),0, LOG_TAG);
        mEntryDelay = String.valueOf(nIntValue);
        if(DBG) Log.i(LOG_TAG, "sendReadRequest entry delay:" + mEntryDelay);
        retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem item) {
        // The entered text is normalized the same way as a read before it is stored, so the
        // property receives String.valueOf of the parsed int.
        int nIntValue = Utility.parseIntSafely(item.getValue(),0, LOG_TAG);
        String nValue = String.valueOf(nIntValue);
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_ENTRY_DELAY],nValue);
        if(!bResult){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Entry_Delay):"+nValue);
        }
        if(DBG) Log.i(LOG_TAG, "sendWriteRequest entry delay:" + nValue + " result:" + bResult);
        // Error code 0 is sent with mEntryDelay, the last read value, not nValue. A full refresh
        // of the group follows.
        retrieveItemAndUpdate(item.getId(),0);
        refreshGroupSettings();
    }

 

    @Override
    public void requestReadSettingValue(int item, SettingValueUpdater updater) {
        // mUpdater must be set first, since sendReadRequest ends in retrieveItemAndUpdate, which
        // calls it.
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
        // get entry delay
        String value = getSettingValue();
        mUpdater.update(item, err, value);
    }

    @Override
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }
}
