package com.google.android.epst.translator;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxInfoEPST;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only display of the WiMAX chip version. While the value is unavailable and the controller's
 * getDCStart() returns true, the read is retried every readWiMaxInterval milliseconds.
 */
public class WiMaxChipVersionTranslator implements Translator {

    private static final String LOG_TAG = "WiMaxChipVersionTranslator";
    private SettingValueUpdater mUpdater;
    private String mValue = "";
    private boolean DBG = true;
    private static int MSG_READ_WIMAX_INFO = 0;
    private int mItem = 0;
    private int readWiMaxInterval = 1000;

    // Retries the chip version read while it is not yet available.
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_READ_WIMAX_INFO) {
                if (DBG) {
                    Log.i(LOG_TAG, "MSG_READ_WIMAX_INFO");
                }
                sendReadRequest(mItem);
            } else {
                Log.e(LOG_TAG, "No this message handler");
            }
        }
    };

    // It is a delegate for Fragment/control to get specific hint/spec of
    // certian EditText.
    public InputFilter[] getInputFilters() {
        // expect not be use , return null
        return null;
    }

    // It is a delegate for Fragment/control to get specific hint/spec of
    // certian EditText.
    public InputVerifier getInputVerifier() {
        // expect not be use , return null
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

    public void sendReadRequest(int item) {

        // Only the first item index is kept, so that retries from the handler (which passes mItem)
        // report to that same item.
        if (mItem == 0) {
            mItem = item;
        }
        String nValue = WiMaxController.getSingleton().getWiMaxValueByID(
                WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.GENERIC_COMMAND],
                WiMaxInfoEPST.GENERIC_CHIP_VERSION, true);
        // Only a null result while getDCStart() returns true schedules a retry. In the meantime
        // "0" is shown, and each attempt that is still null schedules another one.
        if (nValue == null && WiMaxController.getSingleton().getDCStart()) {
            mValue = "0";
            mHandler.sendEmptyMessageDelayed(MSG_READ_WIMAX_INFO, readWiMaxInterval);
            if (DBG) {
                Log.i(LOG_TAG,"sendEmptyMessageDelayed DataObject.MSG_READ_WIMAX_INFO");
            }
        } else {
            // If getDCStart() returns false, a null result is reported as "0" and no further retry
            // is made.
            if (nValue == null) {
                nValue = "0";
            }
            mValue = nValue;
        }

        if (DBG) {
            Log.i(LOG_TAG, "sendReadRequest handover:" + mValue);
        }
        retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    /**
     * Writes are ignored because the chip version cannot be edited.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {

    }

    // It is a delegate for Fragment to invoke
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int index, SettingValueUpdater callback) {
        mUpdater = callback;
        sendReadRequest(index);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue,
            SettingValueUpdater callback) {
        mUpdater = callback;
        sendWriteRequest(modifiedValue);

    }

    // It is a delegate for control to send response to activity.
    public void retrieveItemAndUpdate(int itemid, int status) {
        String value = getSettingValue();
        mUpdater.update(itemid, status, value);
    }

}
