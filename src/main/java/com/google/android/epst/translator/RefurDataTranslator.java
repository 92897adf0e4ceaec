/*
 * Shows the refurbish date as month/day/year, using the data from the NVI read of
 * DM_NVI_ID_REFURBISH_DATE that sendReadRequest asks for.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_REFURBISH_DATE;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class RefurDataTranslator extends StringBasedTranslator
{
    private NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue()
    {
        DM_NVI_ID_REFURBISH_DATE pref = (DM_NVI_ID_REFURBISH_DATE)
                mController.getStruct(NvItemDefine.DM_NVI_ID_REFURBISH_DATE);

        // The fields are hex strings, so "0C" and "1F" give month 12 and day 31. Non-hex text
        // throws NumberFormatException.
        int month = Integer.parseInt(pref.getMonth(), 16);
        int day = Integer.parseInt(pref.getDay(), 16);
        String value;

        // Day 31 passes for any month. The year is parsed only when month and day are in range,
        // and all numbers print without zero padding.
        if (month <= 0 || month > 12 || day <= 0 || day > 31) {
            value = "<No Data>";
        } else {
            int year = Integer.parseInt(pref.getYear(), 16);
            value = String.format("%d/%d/%d", month, day, year);
        }
        return value;
    }

    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_REFURBISH_DATE, itemId, this);
    }
}
