/*
 * Offers the WiMAX bandwidth as a choice between the 5 and 10 options from resources, backed by a
 * WiMAX property rather than an NV item. sendReadRequest copies the property into mBandwidth and
 * reports it at once. sendWriteRequest stores the chosen option through WiMaxController, reports
 * with status 0 and refreshes the group.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxProperty;

import java.util.ArrayList;
import java.util.List;

public class WiMaxBandwidthTranslator extends OptionBasedTranslator {

    private static final String LOG_TAG = "WiMaxBandwidthTranslator";
    private SettingValueUpdater mUpdater;
    private String mBandwidth = "";
    private boolean DBG = true;

    //Declaration for update value.
    public List<String> getAvailableOptions() {
        List<String> ret = new ArrayList<String>();
        ret.add(Utility.getSingleton().getResourceString(R.string.option_bw_5).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_bw_10).toString());
     
        return ret;
    }

    public String getSettingValue() {
        // Any stored value matching neither localized option, including the initial empty string,
        // is replaced by the 10 option, so callers always see one of the two offered choices.
        if(!mBandwidth.equals(Utility.getSingleton().getResourceString(R.string.option_bw_5).toString())
        		&& !mBandwidth.equals(Utility.getSingleton().getResourceString(R.string.option_bw_10).toString())){
        	Log.e(LOG_TAG,"Please check.there is no valid value of Bandwidth");
        	mBandwidth = 
        			Utility.getSingleton().getResourceString(R.string.option_bw_10).toString();
        }
        return mBandwidth;
    } 

    public void sendReadRequest(int item) {
        mBandwidth = WiMaxController.getSingleton().getWiMaxValueByID(
                WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_BAND_WIDTH]);
        if (DBG) {
            Log.i(LOG_TAG, "sendReadRequest NAPIDS:" + mBandwidth);
        }
        // The value comes back from the call itself, so success is reported straight away.
        retrieveItemAndUpdate(item,DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        String nValue = modifiedValue.getValue() ;
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(
                WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_BAND_WIDTH],
                nValue);
        // A failed store is only logged; the update and refresh below still run. mBandwidth is not
        // changed by the write, so the debug log prints the last value read, not nValue.
        if (!(bResult)) {
            Log.d(LOG_TAG,"WimaxNative.setWimaxProp (persist.wimax.Bandwidth):" + nValue);
        }
        if (DBG) {
            Log.i(LOG_TAG, "sendWriteRequest bandwidth:" + mBandwidth
                    + " result:" + bResult);
        }
        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }
}
