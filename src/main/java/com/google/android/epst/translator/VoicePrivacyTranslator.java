/*
 * Presents the voice privacy NV item as an enable/disable choice: the NV value "01" is shown as
 * the enable option and any other value as disable. A chosen option is written back as "01" or
 * "00".
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_VOICE_PRIV_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class VoicePrivacyTranslator extends OptionBasedTranslator {

    private static final String LOG_TAG = "VoicePrivacyTranslator";

    // Declaration for update value.
    public List<String> getAvailableOptions() {
        List<String> ret = new ArrayList<String>();
        ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
        return ret;
    }

    public String getSettingValue() {
        String value = "";
        if (((DM_NVI_ID_VOICE_PRIV_I) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_VOICE_PRIV_I))
                .getVPRIV().equals("01")) {
            value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
        } else {
            value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
        }
        return value;
    }

    public void sendReadRequest(int item) {
        // Both read and write target the same NV item id and pass this translator with the
        // setting's item id.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_VOICE_PRIV_I, item, VoicePrivacyTranslator.this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        String value = modifiedValue.getValue();
        DM_NVI_ID_VOICE_PRIV_I nVoicePrivacy = (DM_NVI_ID_VOICE_PRIV_I) NvItemController
                .getSingleton().getStruct(NvItemDefine.DM_NVI_ID_VOICE_PRIV_I);
        // The chosen value is matched against the localized enable label, so anything other than
        // exactly that label, not only the disable label, writes "00".
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable)
                .toString())) {
            nVoicePrivacy.setVPRIV("01");
        } else {
            nVoicePrivacy.setVPRIV("00");
        }
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_VOICE_PRIV_I, modifiedValue.getId(),
                VoicePrivacyTranslator.this);
    }

}
