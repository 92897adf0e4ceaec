/*
 * Shows the version from the DM_NVI_ID_PRI_INFO item. sendReadRequest sends an NVI read with this
 * as callback, and getSettingValue fetches the struct from NvItemController on every call and
 * returns its version string.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PRI_INFO;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class PrlVerTranslator extends StringBasedTranslator
{
    private NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue()
    {
        DM_NVI_ID_PRI_INFO prl = (DM_NVI_ID_PRI_INFO)
                mController.getStruct(NvItemDefine.DM_NVI_ID_PRI_INFO);
        return prl.getVersion();
    }

    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PRI_INFO, itemId, this);
    }
}
