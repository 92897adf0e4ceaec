/*
 * Reports the device's current IP address as a string setting, taken from the phone's PDP context
 * list rather than from an NV item. A read resets the shown value to "N/A", remembers the item ID
 * and asks EPST.mPhone for the context list. The handler then stores the address of the first
 * active context. It always reports back with a success status, even when the request failed, so
 * in that case "N/A" is shown. A write changes nothing; it only reports the current value again
 * and refreshes the group.
 */
package com.google.android.epst.translator;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;

import com.android.internal.telephony.DataCallState;
import com.google.android.epst.EPST;
import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

public class HomeIPTranslator implements Translator {
    private static final String LOG_TAG = "HomeIPTranslator";
    private SettingValueUpdater mUpdater;
    /**
     * Shown when no active context is found or the list request fails.
     */
    private String NullIP = "N/A";
    /**
     * Last address found; reset to NullIP at the start of each read.
     */
    private String gHomeIP = "";
    /**
     * Item ID of the pending read, used when the asynchronous reply arrives.
     */
    private int gItemIndex = 0;
    private boolean DBG = true;
    private static final int GET_PDP_CONTEXT_LIST = 0;

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public InputFilter[] getInputFilters() {
        return null;
    }

    public InputVerifier getInputVerifier() {
        return null;
    }

    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        mUpdater = updater;
        sendReadRequest(itemId);
    }

    public void requestWriteSettingValue(SettingItem value, SettingValueUpdater updater) {
        mUpdater = updater;
        sendWriteRequest(value);
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        String value = getSettingValue();
        mUpdater.update(itemId, status, value);
    }

    public String getSettingValue() {
        return gHomeIP;
    }

    public void sendReadRequest(int itemId) {

        // Resetting first means a reply with no active context shows "N/A" rather than an earlier
        // address.
        gHomeIP = NullIP;
        gItemIndex = itemId;
        if (DBG) {
            Log.i(LOG_TAG, "sendReadRequest gHomeIP:" + gHomeIP + " gItemIndex:" + gItemIndex);
        }
        EPST.mPhone.getPdpContextList(
            gHandler.obtainMessage(GET_PDP_CONTEXT_LIST));
    }

    public void sendWriteRequest(SettingItem modifiedValue){
        if (DBG) {
            Log.i(LOG_TAG, "sendWriteRequest gHomeIP:" + gHomeIP);
        }
        // Reports the unchanged address with status 0; the edited text is not used.
        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }

    // Receives the PDP context list and takes the address of the first active one
    private Handler gHandler = new Handler() {
        // Holds the latest reply and is overwritten on each message.
        private AsyncResult aResult;

        // The Handler is built with the default constructor, so it is tied to the Looper of the
        // thread that creates the translator, and replies are handled there.
        @Override
        public final void handleMessage(Message msgHander) {
            if (DBG) {
                Log.i(LOG_TAG, "handleMessage:IN");
            }

            switch (msgHander.what) {
                case GET_PDP_CONTEXT_LIST:
                    if (DBG) {
                        Log.i(LOG_TAG, "handleMessage:GET_PDP_CONTEXT_LIST");
                    }
                    // A missing result, an error or a null list all leave gHomeIP as the read set
                    // it.
                    aResult = (AsyncResult) msgHander.obj;
                    if (aResult == null ||
                        aResult.exception != null ||
                        aResult.result == null) {
                        Log.i(LOG_TAG, "(aResult == null ||"+
                            "aResult.exception != null || "+
                            "aResult.result == null)");
                        retrieveItemAndUpdate(gItemIndex, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
                        return;
                    } else {
                        if (DBG) {
                            Log.i(LOG_TAG, "aResult.result:" + aResult.result);
                        }
                        ArrayList<DataCallState> pdpStates =
                            (ArrayList<DataCallState>) aResult.result;
                        // The first context with active above zero is taken; if none is active,
                        // the value stays at NullIP.
                        for (DataCallState pdp : pdpStates) {
                            if (pdp.active > 0) {
                                gHomeIP = pdp.address;
                                if (DBG) {
                                    Log.i(LOG_TAG, "Current IP:" + gHomeIP);
                                }
                                break;
                            }
                        }
                        retrieveItemAndUpdate(gItemIndex, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
                    }
                    return;

                default:
                    Log.e(LOG_TAG, "handleMessage:No assign available type");
                    retrieveItemAndUpdate(gItemIndex, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
                    break;
            }
        }
    };
}
