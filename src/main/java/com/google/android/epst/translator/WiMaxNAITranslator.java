/*
 * Edits an NAI of the form MAC@realm that is kept in two separate WiMAX properties. A read fetches
 * the MAC address and removes the colons from a six-part address. It then fetches the realm, and
 * getSettingValue joins the two with "@". A write validates the text and rebuilds the MAC with
 * colons before storing it. It then stores the realm and keeps the entered parts for display.
 * Input that fails validation on write stores nothing and sends no update or refresh.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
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

public class WiMaxNAITranslator implements Translator{
  private static final String LOG_TAG = "WiMaxNAITranslator";

  // To keep Realm and MAC
  private String mRealm = "";
  private String mMAC = "";
  private SettingValueUpdater mUpdater;
  private boolean DBG = true;

  public WiMaxNAITranslator() {}


  public InputFilter[] getInputFilters() {
    return null;
  }


  public InputVerifier getInputVerifier() {
    return new NAIVerifier();
  }

  /**
   * Accepts only text of length 1 to 256 with exactly one '@' split, where the part before it is
   * 12 hex digits and the part after is non-empty. For example, "A1B2C3D4E5F6@realm" passes, while
   * "A1:B2:C3:D4:E5:F6@realm" fails.
   */
  public class NAIVerifier implements InputVerifier {
    public boolean check(String val) {
      if(bCheckNAIFormat(val)){
       String[] nNAI = val.split("@");
        if(bCheckMACFormat(nNAI[0])){
          if(bCheckRealmFormat(nNAI[1])){
            return true;
          }else{
            return false;
          }
        }else{
         return false;
       }
      }else{
        return false;
      }
    }

    public boolean check(String val, int part) {
      return check(val);
    }

    public String getPrompt() {
      return Utility.getSingleton().getResourceString(R.string.prompt_wimax_nai_valid_input).toString();
    }
  }



  public List getTypedInfo() {
    List list = new ArrayList();
    list.add(new Integer(Translator.TYPE_STRING));
    return list;
  }

  /**
   * StringBuilder appends a null field as the text "null", so a null realm from the controller
   * would appear that way in the shown value.
   */
  public String getSettingValue() {
    StringBuilder sb = new StringBuilder();
    sb.append(mMAC);
    sb.append("@");
    sb.append(mRealm);
    return sb.toString();
  }

  public void sendReadRequest(int item) {
    mMAC = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_MAC_ADDRESS]);
    // an unset MAC reads as empty
    if (mMAC == null) {
      mMAC = "";
    }
    // Only a MAC with exactly six colon-separated parts is stripped. Any other form is kept as
    // read.
    String[] nMAC = mMAC.split(":");
    int nMACLength = 6;
    if(nMAC.length != nMACLength){
      Log.i(LOG_TAG, "sendReadRequest " + "mMAC length:" + nMAC.length);
    }else{
      // strip the colons from the MAC address
      mMAC = "";
      // Concatenates the six parts in order, so "00:1a:2b:3c:4d:5e" becomes "001a2b3c4d5e".
      for(int i = 0; i < nMACLength; i++){
        StringBuilder sb = new StringBuilder();
        sb.append(mMAC);
        sb.append(nMAC[i]);
        mMAC = sb.toString();
      }
      Log.i(LOG_TAG, "sendReadRequest " + "mMAC:" + mMAC);
    }

    // Assigned as returned, with no null check, unlike the MAC above.
    mRealm = WiMaxController.getSingleton().getWiMaxValueByID(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_REALM]);
    if(DBG){
      Log.i(LOG_TAG, "sendReadRequest mMAC and Realm:" + mMAC + "@" + mRealm);
    }
    retrieveItemAndUpdate(item, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
  }


  public void sendWriteRequest(SettingItem item) {
    boolean bResult;
    String nValue = item.getValue();
    // Input that fails either check leaves the fields and properties unchanged and never calls the
    // updater.
    if(bCheckNAIFormat(nValue)){
    // format is correct
      String[] nNAI = nValue.split("@");
      if(bCheckMACFormat(nNAI[0]) && bCheckRealmFormat(nNAI[1])){
      //Format is correct.
        // rebuild the MAC address with colons between the byte pairs
        mMAC = "";
        // bCheckMACFormat has guaranteed exactly 12 characters, so each substring takes one pair.
        // For example, "001A2B3C4D5E" becomes "00:1A:2B:3C:4D:5E".
        for(int i = 0; i < 6; i++){
          StringBuilder sb = new StringBuilder();
          sb.append(mMAC);
          sb.append(nNAI[0].substring(i * 2, i * 2 + 2));
          sb.append(i != 5 ? ":" : "");
          mMAC = sb.toString();
        }

        bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_MAC_ADDRESS], mMAC);
        if (!bResult) {
          Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.0.MAC):" + mMAC);
        }

        // Runs even if the MAC store failed, since that failure is only logged.
        bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_REALM], nNAI[1]);
        if (!bResult) {
          Log.d(LOG_TAG, "WimaxNative.setWimaxProp (persist.wimax.0.Realm):" + nNAI[1]);
        }

        if(DBG){
          Log.i(LOG_TAG, "sendWriteRequest MAC@Realm:" + mMAC + "@" + nNAI[1]);
        }

        // shown as entered
        mMAC = nNAI[0];
        mRealm = nNAI[1];
        retrieveItemAndUpdate(item.getId(), 0);
        refreshGroupSettings();
      }
    }
  }

  /**
   * Requires 12 hex digits forming six pairs.
   */
  private boolean bCheckMACFormat(String iMAC){
    // String.matches tests the whole string, so colons, 11 digits or 13 digits all fail.
    if(!iMAC.matches("[0-9A-Fa-f]{12}")){
      Log.d(LOG_TAG, "iMAC format is wrong:" +iMAC);
      return false;
    }else{
      return true;
    }
  }

  private boolean bCheckRealmFormat(String iRealm){
    if(iRealm.length() == 0){
      return false;
    }
    else{
      return true;
    }
  }

  private boolean bCheckNAIFormat(String iNAI){
    // The length is counted in chars, and only 1 to 256 pass.
    if(iNAI.length() <= 0 || iNAI.length() > 256){
      Log.d(LOG_TAG, "NAI length is wrong:" + iNAI);
      return false;
    }else{
      // split drops trailing empty strings. So "A1B2C3D4E5F6@" gives one part and fails here, and
      // "a@b@c" gives three.
      String[] nNAI = iNAI.split("@");
      if(nNAI.length != 2){
        Log.d(LOG_TAG, "NAI format is wrong:" + iNAI);
        return false;
      }else{
        return true;
      }
    }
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
