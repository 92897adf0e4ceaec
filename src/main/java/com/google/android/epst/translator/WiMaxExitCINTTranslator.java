/*
 * Exposes the exit CINR, one WiMAX property, as a single-digit editable string setting. A request
 * method saves the caller's SettingValueUpdater and then runs sendReadRequest or sendWriteRequest
 * against the WiMaxController singleton. A read caches the property text in mExitCINR; a write
 * stores the entered text unchanged. Both then report mExitCINR to the updater. A write also
 * triggers a group refresh.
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

public class WiMaxExitCINTTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxExitCINTTranslator";

    /**
     * Holds the last text read from the controller, starting as "".
     */
    private String mExitCINR = "";
    private SettingValueUpdater mUpdater;
    private boolean DBG = true;

    public class WiMaxExitCINTVerifier implements InputVerifier {

        public boolean check(String text) {
            boolean bret = true;
            // Exactly one character, valued 0..8: "5" passes and "9" fails. The length guard means
            // parseInt sees only a single character.
            if (text.length() > 1 || text.length() <= 0) {
                bret = false;
            } else {
                int nValue = Integer.parseInt(text.toString());
                bret =(nValue >= 0 && nValue <= 8); 
            }
            
            return bret;
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                    R.string.prompt_exitcinr_input).toString();
        }
        
        public boolean check(String text, int partIndex) {
            return check(text);
        }
    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(1), DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxExitCINTVerifier();
    }

    public List getTypedInfo() {
        List<Integer> ret = new ArrayList<Integer>();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mExitCINR;
    }

    public void sendReadRequest(int item) {
        // Caches the controller's text without parsing it.
        mExitCINR = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_EXIT_CINR]);
        if(DBG) Log.i(LOG_TAG, "sendReadRequest exit cinr" + mExitCINR);
        retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem item) {
        String nValue = item.getValue();
        // storeModifiedProperty reports success as a boolean, which is only logged here.
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_EXIT_CINR],nValue);
        if(!bResult){
            Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Exit_CINR):"+nValue);
        }
        if(DBG) Log.i(LOG_TAG, "sendWriteRequest exit cinr:" + nValue + " result:" + bResult);
        // Reports code 0 with the last read value rather than nValue, then asks the updater to
        // refresh every setting.
        retrieveItemAndUpdate(item.getId(),0);
        refreshGroupSettings();
    }

 

    @Override
    public void requestReadSettingValue(int item, SettingValueUpdater updater) {
        // retrieveItemAndUpdate dereferences mUpdater, so it is assigned before the read runs.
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
        // get exit cinr
        String value = getSettingValue();
        mUpdater.update(item, err, value);
    }

    @Override
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }
}
