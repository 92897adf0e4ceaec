/*
 * Shows the transmitted-data counter of the data-call NV item. A read request fetches the item
 * into NvItemController, and getSettingValue turns its TX field from hexadecimal into a decimal
 * string.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DATACALL;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class LifeDataTxTranslator extends StringBasedTranslator {
    protected NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue() {
        DM_NVI_ID_DATACALL datacall = (DM_NVI_ID_DATACALL)mController.getStruct(NvItemDefine.DM_NVI_ID_DATACALL);
        // For example, a TX field of "100" is shown as "256". A value beyond the signed long range
        // throws NumberFormatException.
        Long txdata = Long.parseLong(datacall.getTX(),16);
        return String.valueOf(txdata);
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_DATACALL,itemId,this);
    }
}
