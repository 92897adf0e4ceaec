/*
 * Shows the warranty date and time NV item as read-only text, with each field parsed as hex. The
 * date part appears only for a month of 1 to 12 and a day of 1 to 31, and the time part only for
 * an hour of 0 to 23 and a minute of 1 to 59. "<No Data>" appears when neither part is valid.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_WDC;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class WarrDataTranslator extends StringBasedTranslator {

    private NvItemController mController = NvItemController.getSingleton();

    public String getSettingValue() {
        DM_NVI_ID_WDC mWarrantyDateCalender = (DM_NVI_ID_WDC) mController
                .getStruct(NvItemDefine.DM_NVI_ID_WDC);
        String mDate = "";
        // Radix 16 parsing throws NumberFormatException on an empty or non-hex field. Fields print
        // without zero padding: hour "0A" and minute "05" give "10:5".
        int day = Integer.parseInt(mWarrantyDateCalender.getDay(), 16);
        int month = Integer.parseInt(mWarrantyDateCalender.getMonth(), 16);
        int year = Integer.parseInt(mWarrantyDateCalender.getYear(), 16);
        int hour = Integer.parseInt(mWarrantyDateCalender.getHour(), 16);
        int min = Integer.parseInt(mWarrantyDateCalender.getMins(), 16);

        if (month > 0 && month <= 12 && day > 0 && day <= 31) {
            mDate = String.format("%d/%d/%d", day, month, year);
        }
        String mTime = "";
        // A minute of 0 fails this check, so a time exactly on the hour shows no time part.
        if (min > 0 && min <= 59 && hour >= 0 && hour <= 23) {
            mTime = String.format("%d:%d", hour, min);
        }
        String ret = "";
        if (mDate.equals("") && mTime.equals("")) {
            ret = "<No Data>";
        } else if (mDate.equals("") && !mTime.equals("")) {
            ret = mTime;
        } else if (!mDate.equals("") && mTime.equals("")) {
            ret = mDate;
        } else {
            ret = mDate + " " + mTime;
        }
        return ret;
    }

    public void sendReadRequest(int item) {
        Port.getSingleton()
                .RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_WDC, item,
                        WarrDataTranslator.this);
    }

}
