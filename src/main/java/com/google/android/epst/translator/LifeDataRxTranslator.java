/*
 * Shows the received-data counter of the data-call NV item. A read request fetches the item into
 * NvItemController, and getSettingValue turns its RX field from hexadecimal into a decimal string.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DATACALL;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class LifeDataRxTranslator extends StringBasedTranslator {
    protected  NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue() {
        DM_NVI_ID_DATACALL datacall = (DM_NVI_ID_DATACALL)mController.getStruct(NvItemDefine.DM_NVI_ID_DATACALL);
        // For example, an RX field of "FF" is shown as "255". A value beyond the signed long range
        // throws NumberFormatException.
        Long rxdata = Long.parseLong(datacall.getRX(),16);
        return String.valueOf(rxdata);
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_DATACALL,itemId,this);
    }
}
