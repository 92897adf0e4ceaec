/*
 * Shows the refurbish status flag as Yes or No, using the data from the NVI read of
 * DM_NVI_ID_REFURBISH_STATUS that sendReadRequest asks for.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_REFURBISH_STATUS;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class RefurStatusTranslator extends StringBasedTranslator
{
    private NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue()
    {
        DM_NVI_ID_REFURBISH_STATUS pref = (DM_NVI_ID_REFURBISH_STATUS)
                mController.getStruct(NvItemDefine.DM_NVI_ID_REFURBISH_STATUS);
        String value;

        // Only the exact string "00" means No; any other flag, such as "01" or "0A", shows Yes.
        if (pref.getFlag().equals("00")) {
            value = "No";
        } else {
            value = "Yes";
        }

        return value;
    }

    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_REFURBISH_STATUS, itemId, this);
    }
}
