/*
 * Shows the MEID in decimal form, built from the hexadecimal MEID string held in NvItemController
 * after a queued read.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MEID;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class MeidDecTranslator extends StringBasedTranslator {
    private NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue() {
        DM_NVI_ID_MEID meid = (DM_NVI_ID_MEID)mController.getStruct(NvItemDefine.DM_NVI_ID_MEID);
        String all = meid.getMeid();
        String highValue;
        String lowValue;
        // Needs at least 14 characters. The first eight hex digits become a ten-digit zero-padded
        // number and the next six an eight-digit one; "A0000000" gives "2684354560" and "000001"
        // gives "00000001", joined into 18 digits.
        Long lowbits = Long.parseLong( all.substring(0,8),16);
        lowValue  = String.format("%010d",lowbits);

        Long highbits = Long.parseLong( all.substring(8,14),16);
        highValue  = String.format("%08d",highbits);

        return lowValue+highValue;
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MEID,itemId,this);
    }
}
