/*
 * Reads and writes a WiMAX idle-mode timer, dividing the controller's raw value by 1000 for
 * display and multiplying user input by 1000 before sending it as a CLI command. A read fetches
 * the value through the controller. If the value is null while getDCStart() is true, the read
 * shows "0" and posts a delayed handler message that repeats the read for mItem. Each request
 * first stores the updater, which retrieveItemAndUpdate needs. A write also asks the updater to
 * refresh all settings.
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

public class WiMaxIdleModeTranslator implements Translator{

  private static final String LOG_TAG = "WiMaxIdleModeTranslator";
  private String mValue = "";
  private SettingValueUpdater mUpdater;
  private boolean DBG = true;
  /**
   * Setting id used by handler-driven retries. It is taken from the first read with a nonzero id
   * and is not replaced by later reads.
   */
  private int mItem = 0;
  private static int MSG_READ_WIMAX_INFO = 0;
  /**
   * Delay in milliseconds passed to sendEmptyMessageDelayed before each retry read.
   */
  private int readWiMaxInterval = 1 * 1000; // 1s

  /**
   * Created with the no-argument constructor, so it runs on the looper of the thread that built
   * this translator. Each retry re-reads mItem rather than the id of the latest call.
   */
  private Handler mHandler = new Handler(){

    @Override
    public void handleMessage(Message msg) {
      if(msg.what == MSG_READ_WIMAX_INFO){
        if(DBG){
          Log.i(LOG_TAG, "MSG_READ_WIMAX_INFO");
        }
        sendReadRequest(mItem);
      }else{
        Log.e(LOG_TAG, "No this message handler");
      }
    }

  };


  public WiMaxIdleModeTranslator() {

  }


  public InputFilter[] getInputFilters() {
    // Allows at most three digit characters, so the verifier's range test only sees values from 0
    // to 999.
    InputFilter[] mFilters = new InputFilter[] { new InputFilter.LengthFilter(3),
                                                 DigitsKeyListener.getInstance(), };
    return mFilters;
  }


  public InputVerifier getInputVerifier() {
    return new WiMaxIdleModeVerifier();
  }

  public class WiMaxIdleModeVerifier implements InputVerifier {
    /**
     * Allowed inputs are 5 <= Idle_Mode_Timer <= 120
     */
    public boolean check(String val) {
      // Empty input or input longer than three characters fails before parsing. For example, "4"
      // parses but is out of range, and "90" passes.
      if(val.length() <= 3 && val.length() > 0){
        int nValue = Integer.parseInt(val.toString());
        return (nValue >= 5 && nValue <= 120);
      }else{
        return false;
      }
    }

    public boolean check(String val, int part) {
      return check(val);
    }

    public String getPrompt() {
      return Utility.getSingleton().getResourceString(R.string.prompt_idlemode_input).toString();
    }
  }



  public List getTypedInfo() {
    List list = new ArrayList();
    list.add(new Integer(Translator.TYPE_STRING));
    return list;
  }

  public String getSettingValue() {
    return mValue;
  }


  public void sendReadRequest(int item) {
    int value = 0;
    if(0 == mItem){
      mItem = item;
    }
    String nValue = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_CONFIG], WiMaxInfoEPST.IDLE_AUTO_SWITCH_PERIOD, true);
    // When getDCStart() is false, a null value takes the else branch instead. There parseInt(null)
    // throws, and the value becomes "0" with no retry scheduled.
    if(nValue == null && WiMaxController.getSingleton().getDCStart()){
      // value not available yet, retry later
      mValue = "0";
      mHandler.sendEmptyMessageDelayed(WiMaxIdleModeTranslator.MSG_READ_WIMAX_INFO, readWiMaxInterval);
      if(DBG){
        Log.i(LOG_TAG, "sendEmptyMessageDelayed " + "DataObject.MSG_READ_WIMAX_INFO");
      }
    }else{
      try{
        int nIntValue = Integer.parseInt(nValue);
        // Integer division drops the remainder: a raw "30000" shows as 30, and "5500" shows as 5.
        value = nIntValue/1000;
        mValue = String.valueOf(value);
      }catch(Exception e){
        Log.e(LOG_TAG, "exception:" + e.toString());
        mValue = "0";
      }
    }
    if(DBG){
      Log.i(LOG_TAG, "sendReadRequest idle period:" + mValue);
    }
    // Reached on both branches, so a read that schedules a retry still reports "0" with the
    // success status first.
    retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
  }

  public void sendWriteRequest(SettingItem item) {
    boolean bResult;
    String nValue;
    int nIntValue;
    // The entered number is scaled by 1000, so 30 is sent as "30000".
    nIntValue = Utility.parseIntSafely(item.getValue(), 0, LOG_TAG);
    nIntValue = nIntValue*1000;
    nValue = String.valueOf(nIntValue);

    bResult = WiMaxController.getSingleton().setCliValue(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_CHANGE_IDLE_DELAY], nValue);
    // A failed CLI write is only logged; the update and refresh below still run.
    if (!bResult) {
      Log.d(LOG_TAG, "WimaxNative:" + WiMaxInfoEPST.CLI_CHANGE_IDLE_DELAY + nValue);
    }
    if(DBG){
      Log.i(LOG_TAG, "sendWriteRequest:" + WiMaxInfoEPST.CLI_CHANGE_IDLE_DELAY + " result:" + bResult);
    }

    // Reports mValue, which a write does not change, so it still holds the result of the last
    // read.
    retrieveItemAndUpdate(item.getId(), 0);
    refreshGroupSettings();
  }


  public void refreshGroupSettings() {
    mUpdater.updateAllSettings();
  }


  public void requestReadSettingValue(int settingId,
      SettingValueUpdater valueUpdater) {
    // Must be stored before the read, because retrieveItemAndUpdate and later handler retries both
    // call through it.
    mUpdater = valueUpdater;
    sendReadRequest(settingId);
  }


  public void requestWriteSettingValue(SettingItem settingItem,
      SettingValueUpdater valueUpdater) {
    mUpdater = valueUpdater;
    sendWriteRequest(settingItem);
  }

  public void retrieveItemAndUpdate(int item, int status) {
    String value = getSettingValue();
    mUpdater.update(item, status, value);
  }
}
