/*
 * Presents the WiMAX NSPIDS property as a choice between the same two resource-string options that
 * the NAPID setting offers. A read stores the controller's value. getSettingValue then replaces a
 * null or unrecognized value with the first option and keeps it in the field. A write stores the
 * chosen text, then reports through the inherited retrieveItemAndUpdate and refreshGroupSettings.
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

public class WiMaxNSPIDTranslator extends OptionBasedTranslator {

  private static final String LOG_TAG = "WiMaxNSPIDTranslator";
  private String mNSPID = "";
  private SettingValueUpdater mUpdater;
  private boolean DBG = true;

  public WiMaxNSPIDTranslator() {}


  /**
   * Uses the option_napid_2 and option_napid_4 strings, so the choices and their validation match
   * the NAPID setting.
   */
  public List<String> getAvailableOptions() {
    List<String> ret = new ArrayList<String>();
    ret.add(Utility.getSingleton().getResourceString(R.string.option_napid_2).toString());
    ret.add(Utility.getSingleton().getResourceString(R.string.option_napid_4).toString());
    return ret;
  }

  @Override
  public String getSettingValue() {
    // The empty statement means a value that matches either option is returned unchanged.
    if(mNSPID != null && (mNSPID.equals(Utility.getSingleton().getResourceString(R.string.option_napid_2).toString())
        || mNSPID.equals(Utility.getSingleton().getResourceString(R.string.option_napid_4).toString())))
      ;
    else{
      Log.e(LOG_TAG, "Please check." + "there is no valid value of NAPID");
      // Overwrites the field, so the fallback persists until the next read.
      mNSPID = Utility.getSingleton().getResourceString(R.string.option_napid_2).toString();
    }

    return mNSPID;
  }


  public void sendReadRequest(int item) {
    mNSPID = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_NSPIDS]);
    if(DBG){
      Log.i(LOG_TAG, "sendReadRequest NSPIDS:" + mNSPID);
    }
    retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
  }

  public void sendWriteRequest(SettingItem item){
    boolean bResult;
    String nValue = item.getValue();
    // The chosen text is stored as given, with no check against the two options.
    bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_NSPIDS], nValue);
    if (!bResult) {
      Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.NSPIDS):" + nValue);
    }
    if(DBG){
      // mNSPID is the value from the last read, not the one just stored.
      Log.i(LOG_TAG, "sendWriteRequest NSPIDS:" + mNSPID + " result:" + bResult);
    }

    retrieveItemAndUpdate(item.getId(), 0);
    refreshGroupSettings();
  }

}
