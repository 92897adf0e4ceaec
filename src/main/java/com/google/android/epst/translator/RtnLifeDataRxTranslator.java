/*
 * Shows the received-data counter from the DM_NVI_ID_DATACALL item in kilobytes, formatted with
 * the rtn_life_data resource string.
 */
package com.google.android.epst.translator;

import com.google.android.epst.R;
import com.google.android.epst.Utility;
import com.google.android.epst.nvitem.DM_NVI_ID_DATACALL;
import com.google.android.epst.nvitem.NvItemDefine;

public class RtnLifeDataRxTranslator extends LifeDataRxTranslator
{
    private int kilobytes = 1024;
    
    public String getSettingValue()
    {
        DM_NVI_ID_DATACALL datacall = (DM_NVI_ID_DATACALL)mController.
        getStruct(NvItemDefine.DM_NVI_ID_DATACALL);
        
        // The counter arrives as a hex string and is divided by 1024, dropping any remainder. For
        // example, "2C00" is 11264, which gives 11.
        Long rxdata = Long.parseLong(datacall.getRX(),16) / kilobytes; 
        return String.format(Utility.getSingleton().getResourceString(R.string.rtn_life_data)
                .toString(), rxdata);
    }
}
