/*
 * Shows the SCM value from the DM_NVI_ID_SCM item in decimal. The struct holds it as a hex string,
 * and sendReadRequest asks Port to read the item.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_SCM;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class ScmTranslator extends StringBasedTranslator
{
    public String getSettingValue()
    {
        DM_NVI_ID_SCM scm = (DM_NVI_ID_SCM)NvItemController.getSingleton().
            getStruct(NvItemDefine.DM_NVI_ID_SCM);
        
        String HexStr = scm.getScm();
        // Returned as "0" whenever the hex string cannot be parsed.
        String nNum = "0";
        try
        {
            // Converts hex to decimal, so "1F" gives "31". Values above 7FFFFFFF do not fit in an
            // int and also fall back to "0".
            nNum = String.valueOf(Integer.parseInt(HexStr, 16));
        }
        catch (Exception e)
        {
            Log.e("ScmTranslator", "ScmTranslator.getSettingValue.Integer.parseInt is fail");
        }
        
        return nNum;
    }
    
    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
                NvItemDefine.DM_NVI_ID_SCM, itemId, this);
    }
}
