/*
 * Presents the WiMAX NAPIDS property as a choice between two resource-string options. A read
 * stores the controller's value. getSettingValue then replaces a null or unrecognized value with
 * the first option and keeps that replacement in the field. A write stores the chosen text through
 * storeModifiedProperty. It then reports through the inherited retrieveItemAndUpdate and
 * refreshGroupSettings.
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

public class WiMaxNAPIDTranslator extends OptionBasedTranslator{

  private static final String LOG_TAG = "WiMaxNAPIDTranslator";
  private String mNAPID = "";
  private SettingValueUpdater mUpdater;
  private boolean DBG = true;

  public WiMaxNAPIDTranslator() {}


  public List<String> getAvailableOptions() {
    List<String> ret = new ArrayList<String>();
    ret.add(Utility.getSingleton().getResourceString(R.string.option_napid_2).toString());
    ret.add(Utility.getSingleton().getResourceString(R.string.option_napid_4).toString());
    return ret;
  }

  @Override
  public String getSettingValue() {
    // The empty statement means a value that matches either option is returned unchanged.
    if(mNAPID != null && (mNAPID.equals(Utility.getSingleton().getResourceString(R.string.option_napid_2).toString())
        || mNAPID.equals(Utility.getSingleton().getResourceString(R.string.option_napid_4).toString())))
      ;
    else{
      Log.e(LOG_TAG, "Please check." + "there is no valid value of NAPID");
      // Overwrites the field, so later log lines and reads of mNAPID also see the fallback until
      // the next read.
      mNAPID = Utility.getSingleton().getResourceString(R.string.option_napid_2).toString();
    }
    return mNAPID;
  }


  public void sendReadRequest(int item) {
    mNAPID = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_NAPIDS]);
    if(DBG){
      Log.i(LOG_TAG, "sendReadRequest NAPIDS:" + mNAPID);
    }
    retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
  }

  public void sendWriteRequest(SettingItem item){
    boolean bResult;
    String nValue = item.getValue();
    // The chosen text is stored as given, with no check against the two options.
    bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_NAPIDS], nValue);
    if (!bResult) {
      Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.Bandwidth):" + nValue);
    }
    if(DBG){
      // mNAPID is the value from the last read, not the one just stored.
      Log.i(LOG_TAG, "sendWriteRequest NAPIDS:" + mNAPID + " result:" + bResult);
    }

    retrieveItemAndUpdate(item.getId(), 0);
    refreshGroupSettings();
  }

}
