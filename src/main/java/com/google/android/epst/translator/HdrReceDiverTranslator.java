/*
 * Shows the DM_NVI_ID_DIVERSITY_HDR status as an enable/disable choice using localized option
 * strings. The stored status "01" maps to the enable option and any other value maps to disable.
 * On write, the chosen option text is compared with the enable string, and "01" or "00" is set on
 * the struct cached at construction before the Port sends it.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DIVERSITY_HDR;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class HdrReceDiverTranslator extends OptionBasedTranslator {
  DM_NVI_ID_DIVERSITY_HDR mHdr =
      (DM_NVI_ID_DIVERSITY_HDR) NvItemController.getSingleton().getStruct(
          NvItemDefine.DM_NVI_ID_DIVERSITY_HDR);

  public HdrReceDiverTranslator() {
  }

  public List<String> getAvailableOptions() {
    ArrayList<String> ret = new ArrayList<String>();
    ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
    ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
    return ret;
  }

  public String getSettingValue() {
    String value;
    // A status other than "01", including "00", is shown as disabled.
    if (mHdr.getStatus().equals("01")) {
      value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
    } else {
      value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
    }
    return value;
  }

  public void sendReadRequest(int itemId) {
    Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
        NvItemDefine.DM_NVI_ID_DIVERSITY_HDR, itemId, this);
  }

  public void sendWriteRequest(SettingItem modifiedValue) {
    String value = modifiedValue.getValue();
    // Matching is by the localized text, so any value that is not exactly the enable string is
    // written as disabled.
    if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
      mHdr.setStatus("01");
    } else {
      mHdr.setStatus("00");
    }
    Port.getSingleton().RequestWrite(
        DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DIVERSITY_HDR, modifiedValue.getId(), this);
  }
}
