/*
 * Shows the WiMAX MAC address property as free text, with no input filters and no verifier. A read
 * assigns the controller's value as it is returned and pushes it to the updater. A write stores
 * the entered text unchanged through storeModifiedProperty, then reports and asks the updater to
 * refresh all settings.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxProperty;

import java.util.ArrayList;
import java.util.List;

public class WiMaxMACTranslator implements Translator {
  private static final String LOG_TAG = "WiMaxMACTranslator";

  private String mValue = "";
  private SettingValueUpdater mUpdater;
  private boolean DBG = false;

  public WiMaxMACTranslator() {}

  public InputFilter[] getInputFilters() {
    // Null filters and the null verifier below mean the entered text reaches sendWriteRequest
    // without any format check.
    return null;
  }


  public InputVerifier getInputVerifier() {
    return null;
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
    // Assigned as returned, with no null handling or reformatting.
    mValue = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_MAC_ADDRESS]);
    if(DBG){
      Log.i(LOG_TAG, "sendReadRequest mac address:" + mValue);
    }
    retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);

  }

  public void sendWriteRequest(SettingItem item) {
    boolean bResult;
    String nValue = item.getValue();
    bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_MAC_ADDRESS], nValue);
    // A failed store is only logged; the update and refresh below still run.
    if (!bResult) {
      Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.MAC_Address):" + nValue);
    }
    if(DBG){
      Log.i(LOG_TAG, "sendWriteRequest MAC Address:" + nValue + " result:" + bResult);
    }

    // Reports mValue, which a write does not change, so it still holds the last read.
    retrieveItemAndUpdate(item.getId(), 0);
    refreshGroupSettings();
  }


  public void refreshGroupSettings() {
    mUpdater.updateAllSettings();
  }


  public void requestReadSettingValue(int settingId,
      SettingValueUpdater valueUpdater) {
    // Must be stored before the read, because retrieveItemAndUpdate calls through it.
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
