/*
 * Shows the manufacturing date NV item as month/day/year, with each field parsed from hexadecimal
 * after a queued read fills NvItemController.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MANUFACTURERS_DATE;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class ManuDataTranslator extends StringBasedTranslator {
    private NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue() {
        String value;
        DM_NVI_ID_MANUFACTURERS_DATE manu = (DM_NVI_ID_MANUFACTURERS_DATE)mController.getStruct(NvItemDefine.DM_NVI_ID_MANUFACTURERS_DATE);

        int month = Integer.parseInt(manu.getMonth(),16);
        int day = Integer.parseInt(manu.getDay(),16);

        // Only a month of 1 to 12 and a day of 1 to 31 are accepted; for example, month "0C"
        // parses to 12, while a day of "00" gives "<No Data>". The year is parsed only after this
        // check passes, so a bad year string throws only when month and day are valid.
        if(month> 0 && month <= 12 && day > 0 && day <= 31){
            int year = Integer.parseInt(manu.getYear(),16);
            value  = String.format("%d/%d/%d",month,day,year);
        } else { //month or day out of range
            value  = "<No Data>";
        }
        return value;
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MANUFACTURERS_DATE,itemId,this);
    }
}
