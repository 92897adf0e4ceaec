/*
 * Shows the MEID exactly as the hexadecimal string stored in the NvItemController struct, with no
 * decimal conversion. The value reflects the device only after the queued read has filled that
 * struct.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MEID;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class MeidHexTranslator extends StringBasedTranslator {
    private NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue() {
        DM_NVI_ID_MEID meid = (DM_NVI_ID_MEID)mController.getStruct(NvItemDefine.DM_NVI_ID_MEID);
        return meid.getMeid();
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MEID,itemId,this);
    }
}
