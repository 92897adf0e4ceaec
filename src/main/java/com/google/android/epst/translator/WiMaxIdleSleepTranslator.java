/*
 * Exposes the WiMAX idle-sleep property as an editable number. Input is limited by the filters to
 * three digits, and the verifier accepts 5 to 300. A read fetches the property through
 * WiMaxController, parses it, and reports it to the updater as an integer string. A write parses
 * the entered text and stores it unscaled through storeModifiedProperty, then reports and asks for
 * a refresh of all settings. Each request stores the updater before doing its work synchronously.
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

public class WiMaxIdleSleepTranslator implements Translator {
  private static final String LOG_TAG = "WiMaxIdleSleepTranslator";

  private String mIdleSleep = "";
  private SettingValueUpdater mUpdater;
  private boolean DBG = true;

  public WiMaxIdleSleepTranslator() {}


  public InputFilter[] getInputFilters() {
    InputFilter[] mFilters = new InputFilter[] { new InputFilter.LengthFilter(3),
        DigitsKeyListener.getInstance(), };
    return mFilters;
  }


  public InputVerifier getInputVerifier() {
    return new WiMaxIdleSleepVerifier();
  }

  public class WiMaxIdleSleepVerifier implements InputVerifier {
    /**
     * Allowed inputs are 5 <= wimax standby timer <= 300
     */
    public boolean check(String val) {
      // Empty input or input longer than three characters fails. For example, "300" passes, while
      // "301" and "4" fail the range test.
      if(val.length() <= 3 && val.length() > 0){
        int nValue = Integer.parseInt(val.toString());
        return (nValue >= 5 && nValue <= 300);
      }else{
        return false;
      }
    }

    public boolean check(String val, int part) {
      return check(val);
    }

    public String getPrompt() {
      return Utility.getSingleton().getResourceString(R.string.prompt_wimax_digital_input).toString();
    }
  }



  public List getTypedInfo() {
    List list = new ArrayList();
    list.add(new Integer(Translator.TYPE_STRING));
    return list;
  }

  public String getSettingValue() {
    return mIdleSleep;
  }


  public void sendReadRequest(int item) {
    String nValue = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_IDLE_SLEEP]);
    // Parsing and re-formatting normalizes the raw property, so "060" is shown as "60".
    int nSec = Utility.parseIntSafely(nValue, 0, LOG_TAG);
    mIdleSleep = String.valueOf(nSec);
    if(DBG){
      Log.i(LOG_TAG, "sendReadRequest idle sleep:" + mIdleSleep);
    }
    retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
  }


  public void sendWriteRequest(SettingItem item) {
    boolean bResult;
    // The entered value is stored as seconds with no scaling, so 120 is stored as "120".
    int standbyTime =  Utility.parseIntSafely(item.getValue(), 0, LOG_TAG);
    String nValueSec = String.valueOf(standbyTime);
    bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_IDLE_SLEEP], nValueSec);
    // A failed store is only logged; the update and refresh still run.
    if (!bResult) {
      Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Idle_Sleep):" + nValueSec);
    }
    if(DBG){
      // mIdleSleep here is the value from the last read, not the value just written.
      Log.i(LOG_TAG, "sendWriteRequest Idle Sleep:" + mIdleSleep + " result:" + bResult);
    }

    // Reports mIdleSleep from the last read, because a write never changes that field.
    retrieveItemAndUpdate(item.getId(), 0);
    refreshGroupSettings();
  }


  public void refreshGroupSettings() {
    mUpdater.updateAllSettings();
  }


  public void requestReadSettingValue(int settingId,
      SettingValueUpdater valueUpdater) {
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
