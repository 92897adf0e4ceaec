/*
 * Maps the password in the DM_NVI_ID_MIP_HDR_AUTH_PW_EXT item to a text setting. Reads go through
 * the Port, and getSettingValue takes the password from a struct fetched once from
 * NvItemController when the translator is created. Writes put both the length and the text into
 * that same struct before sending it.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MIP_HDR_AUTH_PW_EXT;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class HdrPasswordTranslator extends StringBasedTranslator {
  private static final String LOG_TAG = "HdrPasswordTranslator";

  private DM_NVI_ID_MIP_HDR_AUTH_PW_EXT mRawData =
      (DM_NVI_ID_MIP_HDR_AUTH_PW_EXT) NvItemController.getSingleton().getStruct(
          NvItemDefine.DM_NVI_ID_MIP_HDR_AUTH_PW_EXT);

  public HdrPasswordTranslator() {
  }

  public InputFilter[] getInputFilters() {
    InputFilter[] filters = {new InputFilter.LengthFilter(126)};
    return filters;
  }

  public String getSettingValue() {
    return mRawData.getPassword();
  }

  public void sendReadRequest(int itemId) {
    Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
        NvItemDefine.DM_NVI_ID_MIP_HDR_AUTH_PW_EXT, itemId, this);
  }

  public void sendWriteRequest(SettingItem modifiedValue) {
    // Set length
    String value = modifiedValue.getValue();
    int length = value.length();
    // Integer.toHexString gives lowercase hex with no padding, e.g. 10 characters gives "a", which
    // is passed to Utility.pendZero with width 2; the 126-character input filter keeps the length
    // within two hex digits (126 is 7e).
    String hex = Utility.pendZero(Integer.toHexString(length), 2);
    mRawData.setPwdLength(hex);
    // Set value
    mRawData.setPassword(value);

    Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
        NvItemDefine.DM_NVI_ID_MIP_HDR_AUTH_PW_EXT, modifiedValue.getId(), this);
  }
}
