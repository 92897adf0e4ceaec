/*
 * Exposes the exit delay, one WiMAX property, as an editable string setting. The request methods
 * store the caller's SettingValueUpdater and then run the matching send method against the
 * WiMaxController singleton. Both read and write pass the text through parseIntSafely with
 * fallback argument 0 and String.valueOf. The cache and the stored property therefore hold integer
 * text. Each path ends by reporting mExitDelay to the updater; writes also refresh the group.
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

public class WiMaxExitDelayTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxExitDelayTranslator";

    /**
     * Holds the normalized text of the last read. It is "" until a read completes.
     */
    private String mExitDelay = "";
    private SettingValueUpdater mUpdater;
    private boolean DBG = true;

    public class WiMaxExitDelayVerifier implements InputVerifier {

        public boolean check(String text) {
            boolean bret = true;
            // Up to three characters valued 0..600: "600" passes, while "601" and "999" fit the
            // length but fail the range. The length check runs before parseInt, so empty text is
            // rejected without parsing.
            if (text.length() > 3 || text.length() <= 0) {
                bret = false;
            } else {
                int nValue = Integer.parseInt(text.toString());
                bret =(nValue >= 0 && nValue <= 600); 
            }
            
            return bret;
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                    R.string.prompt_exitdelay_input).toString();
        }
        
        public boolean check(String text, int partIndex) {
            return check(text);
        }
    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(3), DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxExitDelayVerifier();
    }

    public List getTypedInfo() {
        List<Integer> ret = new ArrayList<Integer>();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mExitDelay;
    }

    public void sendReadRequest(int item) {
        // The property text becomes an int, with 0 passed as the fallback, and then a string
        // again. mExitDelay is therefore always a decimal integer rendering.
        int nIntValue = Utility.parseIntSafely(WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_EXIT_DELAY]),0, LOG_TAG);
        mExitDelay = String.valueOf(nIntValue);
        if(DBG) Log.i(LOG_TAG, "sendReadRequest entry delay:" + mExitDelay);
        retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem item) {
        // The entered text is normalized through the same int round trip before storing.
        int nIntValue = Utility.parseIntSafely(item.getValue(),0, LOG_TAG);
        String nValue = String.valueOf(nIntValue);
        // A false result only produces a log line; the flow continues unchanged.
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_EXIT_DELAY],nValue);
        if(!bResult){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Exit_Delay):"+nValue);
        }
        if(DBG) Log.i(LOG_TAG, "sendWriteRequest exit delay:" + nValue + " result:" + bResult);
        // Reports code 0 with mExitDelay, the last read value, not the value just stored. The
        // whole group is then refreshed.
        retrieveItemAndUpdate(item.getId(),0);
        refreshGroupSettings();
    }

 

    @Override
    public void requestReadSettingValue(int item, SettingValueUpdater updater) {
        // mUpdater is set first because sendReadRequest finishes through retrieveItemAndUpdate,
        // which uses it.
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
        // get exit delay
        String value = getSettingValue();
        mUpdater.update(item, err, value);
    }

    @Override
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }
}
