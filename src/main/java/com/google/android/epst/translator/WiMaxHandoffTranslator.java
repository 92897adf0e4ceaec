/*
 * Reads and writes the WiMAX handover threshold through CLI commands on the WiMaxController
 * singleton instead of a stored property. A read queries the show-handover command. While the
 * answer is null and getDCStart is true, the read shows "0" and asks mHandler to rerun
 * sendReadRequest after readWiMaxInterval milliseconds. One request can therefore deliver several
 * updates to the updater. The item id from the first read is kept in mItem for those retries.
 * Writes send the entered text with the set-handover command and then report the cached value.
 */
package com.google.android.epst.translator;

import android.os.Handler;
import android.os.Message;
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
import com.google.android.epst.wimax.WiMaxInfoEPST;

import java.util.ArrayList;
import java.util.List;

/**
 * Translator for the handover threshold. Reads go through a CLI query and are polled until the
 * value is available. Writes use setCliValue.
 */
public class WiMaxHandoffTranslator implements Translator {
    private static final String LOG_TAG = "WiMaxHandoffTranslator";

    /**
     * Holds the last shown threshold, either truncated integer text or "0" while waiting or after
     * a parse failure.
     */
    private String mValue = "";

    private SettingValueUpdater mUpdater;

    private boolean DBG = true;

    /**
     * Is the only message code mHandler acts on; any other code is logged as an error.
     */
    private static int MSG_READ_WIMAX_INFO = 0;

    /**
     * Remembers the item id from the first read so that handler retries report to the same row.
     * Because 0 marks "not set", an id of 0 is re-taken on every call.
     */
    private int mItem = 0;

    /**
     * Sets the delay between polls in milliseconds.
     */
    private int readWiMaxInterval = 1000;

    public class WiMaxHandoffVerifier implements InputVerifier {

        public boolean check(String text) {
            boolean bret = true;
            // Up to three characters valued 0..100: "100" passes and "101" fails. The length guard
            // keeps empty text away from parseInt.
            if (text.length() > 3 || text.length() <= 0) {
                bret = false;
            } else {
                int nValue = Integer.parseInt(text.toString());
                bret = (nValue >= 0 && nValue <= 100);
            }

            return bret;
        }

        public boolean check(String text, int partIndex) {
            return check(text);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                    R.string.prompt_handover_input).toString();
        }

    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(3), DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new WiMaxHandoffVerifier();
    }

    public List getTypedInfo() {
    	 List<Integer> ret = new ArrayList<Integer>();
         ret.add(new Integer(Translator.TYPE_STRING));
         return ret;
    }

    public String getSettingValue() {
        return mValue;
    }

    public void sendReadRequest(int item) {
        // Only the first nonzero id is kept. A later read with another id still reports to that id
        // directly, but its retries use mItem.
        if (mItem == 0) {
            mItem = item;
        }
        String nValue = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_HANDOVER], WiMaxInfoEPST.SHOWHANDOVER_HANDOVER_THRESHOLD, true);
        if (nValue == null
                && WiMaxController.getSingleton()
                        .getDCStart()) {
            // value not available yet; show 0 and retry later
            mValue = "0";
            // Each poll that still sees null schedules another, so polling repeats once per
            // interval until a value arrives or getDCStart turns false.
            mHandler.sendEmptyMessageDelayed(MSG_READ_WIMAX_INFO, readWiMaxInterval);
            if (DBG)
                Log.i(LOG_TAG, "sendEmptyMessageDelayed DataObject.MSG_READ_WIMAX_INFO");
        } else {
        	try {
        		 // The CLI text is parsed as a float and truncated toward zero, so "42.9" becomes
        		 // 42. A null answer with getDCStart false also reaches this branch: parseFloat
        		 // throws, and the catch stores "0".
        		 int nIntValue = (int)Float.parseFloat(nValue);
                 mValue = String.valueOf(nIntValue);
            } catch (Exception e) {
            	Log.e(LOG_TAG, "exception:"+e.toString());
            	mValue = "0";
            }
        }

        if(DBG) Log.i(LOG_TAG, "sendReadRequest handover:" + mValue);
        // Runs on every attempt, including each retry, and reports success even when the shown
        // value is the placeholder "0".
        retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);

    }

    public void sendWriteRequest(SettingItem item) {
        String nValue = item.getValue();
        // The entered text goes to the CLI unchanged, and the boolean result is only logged.
        boolean bResult = WiMaxController.getSingleton().setCliValue(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SETHANDOVER], nValue);
        if(!bResult){
            Log.d(LOG_TAG, "WimaxNative:"+WiMaxInfoEPST.CLI_SETHANDOVER+nValue);
        }
        if(DBG) Log.i(LOG_TAG, "sendWriteRequest:" + WiMaxInfoEPST.CLI_SETHANDOVER + " result:" + bResult);
        // Reports code 0 with mValue from the last read, not the value just sent, then refreshes
        // the group.
        retrieveItemAndUpdate(item.getId(), 0);
        refreshGroupSettings();
    }

 

    @Override
    public void requestReadSettingValue(int item, SettingValueUpdater updater) {
        // mUpdater must be assigned before the read, since each attempt and each handler retry
        // reports through it.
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
        // get handover threshold
        String value = getSettingValue();
        mUpdater.update(item, err, value);
    }

    @Override
    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }
    
    /**
     * The no-arg Handler binds to the Looper of the thread that constructs this translator.
     * Delayed retries of sendReadRequest therefore run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_READ_WIMAX_INFO) {
                if (DBG)
                    Log.i(LOG_TAG, "MSG_READ_WIMAX_INFO");
                sendReadRequest(mItem);
            } else {
                Log.e(LOG_TAG, "No this message handler");
            }
        }
    };
}
