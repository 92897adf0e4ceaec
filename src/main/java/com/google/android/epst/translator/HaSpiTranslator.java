/*
 * Presents the MN_HA_Spi field of one indexed DM_NVI_ID_USER_NAI record as an editable hex string.
 * A read or write request goes through the Port singleton, with the record index given as a
 * two-digit hex string. The updater passed with each request is stored; when the response arrives,
 * retrieveItemAndUpdate takes the field from the struct cached by NvItemController and reports it.
 * mUpdater is only set by the two request methods, so refreshGroupSettings and
 * retrieveItemAndUpdate depend on a request having been made first.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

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
import java.util.List;

public class HaSpiTranslator implements Translator {
  private static final String LOG_TAG = "HaSpiTranslator";

  private int index;
  private String indexStr;
  private int fakeItemId;
  private SettingValueUpdater mUpdater;
  private NvItemController mController = NvItemController.getSingleton();

  public HaSpiTranslator(int index, int fakeItemId) {
    this.index = index;
    // Upper-case, zero-padded hex of the index, e.g. 10 becomes "0A"; the Port requests take the
    // index in this form.
    this.indexStr = String.format("%02X", index);
    this.fakeItemId = fakeItemId;
  }

  public InputFilter[] getInputFilters() {
    InputFilter[] filters = {
        new InputFilter.LengthFilter(DM_NVI_ID_USER_NAI.MAX_SPI_LENGTH), HexKeyFilter.getInstance()
    };
    return filters;
  }

  public InputVerifier getInputVerifier() {
    return null;
  }

  public List getTypedInfo() {
    List ret = new ArrayList();
    ret.add(new Integer(Translator.TYPE_STRING));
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
    String value = modifiedValue.getValue();
    DM_NVI_ID_USER_NAI rawData =
        (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
    // Strip leading zeros, keeping at least one character
    while (value.length() > 1 && value.charAt(0) == '0') {
      value = value.substring(1);
    }
    // The stripped text goes into the cached struct for this index, which the write request below
    // then sends.
    rawData.setMN_HA_Spi(value);
    Port.getSingleton().RequestWrite(
        DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr,
        modifiedValue.getId(), this);
  }

  public void retrieveItemAndUpdate(int itemId, int status) {
    Log.i(LOG_TAG, "Retrieve and Update");
    DM_NVI_ID_USER_NAI rawData =
        (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
    String value = "";
    // On any other status the updater receives an empty string instead of the cached field.
    if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
      value = rawData.getMN_HA_Spi();
    }
    mUpdater.update(itemId, status, value);
  }
}
