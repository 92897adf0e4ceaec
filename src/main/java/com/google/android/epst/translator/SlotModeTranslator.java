/*
 * Reports whether bit 0x20 of the SCM NV item is set, shown as the enable or disable option text.
 * The item is read through Port.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_SCM;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class SlotModeTranslator extends StringBasedTranslator {

    private static final String LOG_TAG = "SlotModeTranslator";

    @Override
    public String getSettingValue() {
        String value = ((DM_NVI_ID_SCM) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_SCM)).getScm();
        int iValue;
        try {
            // SCM is stored as hex text. A parse failure falls back to 0, which shows as disabled.
            iValue = Integer.parseInt(value, 16);
        } catch (Exception e) {
            iValue = 0;
            Log.e(LOG_TAG, "iValue = Integer.parseInt(value, 16) ERROR!!");
        }
        // Example: "2A" is 42, binary 101010, so bit 0x20 is set and enable shows. "0A" (10) shows
        // disable.
        if ((iValue & 0x20) == 0x20)
            value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
        else
            value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
        return value;
    }

    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_SCM, itemId, SlotModeTranslator.this);
    }
}
