/*
 * Edits the home IP address stored in one indexed DM_NVI_ID_USER_NAI record as dotted decimal
 * text. The record keeps the address as an array of hex octet strings in reverse order. Writes
 * split, reverse and hex-encode the entered address into the cached struct before the Port sends
 * it. Reads walk the array backwards and turn each octet back into decimal. As with the other
 * indexed translators, each request stores the updater, which is then used when the response
 * arrives.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.IPAddressVerifier;
import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_USER_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HomeAddressTranslator implements Translator {
  private static final String LOG_TAG = "HomeAddressTranslator";

  private int index;
  private String indexStr;
  private int fakeItemId;
  private SettingValueUpdater mUpdater;
  private NvItemController mController = NvItemController.getSingleton();

  public HomeAddressTranslator(int index, int fakeItemId) {
    this.index = index;
    // Record index as two upper-case hex digits, e.g. 3 becomes "03", as passed in the Port
    // requests.
    this.indexStr = String.format("%02X", index);
    this.fakeItemId = fakeItemId;
  }

  public InputFilter[] getInputFilters() {
    InputFilter[] filters = {
        new InputFilter.LengthFilter(DM_NVI_ID_USER_NAI.IP_NUMBER_LENGTH), DigitsKeyListener.getInstance()
    };
    return filters;
  }

  public InputVerifier getInputVerifier() {
    return IPAddressVerifier.getSingleton();
  }

  public List getTypedInfo() {
    List ret = new ArrayList();
    ret.add(new Integer(Translator.TYPE_IP_ADDRESS));
    return ret;
  }

  public void refreshGroupSettings() {
    Log.i(LOG_TAG, "Update All");
    mUpdater.updateAllSettings();
  }

  public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
    Log.i(LOG_TAG, "Request Read");
    mUpdater = updater;
    Port.getSingleton().RequestRead(
        DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr, itemId, this);
  }

  public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
    Log.i(LOG_TAG, "Request Write");
    mUpdater = updater;
    // The address is stored as hex octets in reverse order
    String[] ips = modifiedValue.getValue().split("\\.", 4);
    List<String> ipList = Arrays.asList(ips);
    Collections.reverse(ipList);
    for (int i = 0; i < ipList.size(); i++) {
      int num = Integer.parseInt(ipList.get(i), 10);
      // Each octet becomes two upper-case hex digits, giving "0A", "01", "A8", "C0".
      ipList.set(i, String.format("%02X", num));
    }
    DM_NVI_ID_USER_NAI rawData =
        (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
    rawData.setHomeAddr(ipList.toArray(new String[0]));
    Port.getSingleton().RequestWrite(
        DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr,
        modifiedValue.getId(), this);
  }

  public void retrieveItemAndUpdate(int itemId, int status) {
    Log.i(LOG_TAG, "Retrieve and Update");
    DM_NVI_ID_USER_NAI rawData =
        (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
    String value = "";
    if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
      String[] ips = rawData.getHomeAddr();
      // Walking from the last entry undoes the stored reversal: "0A", "01", "A8", "C0" gives
      // "192.168.1.10." before the trailing dot is cut.
      for (int i = ips.length - 1; i >= 0; i--) {
        int num = Integer.parseInt(ips[i], 16);
        value += num + ".";
      }
      if (value.length() > 0) {
        value = value.substring(0, value.length() - 1);
      }
    }
    mUpdater.update(itemId, status, value);
  }
}
