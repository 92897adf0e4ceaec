/*
 * Shows and edits the SCRM mode held in the DM_NVI_ID_SCRM_ENABLED_I item as one of two labels,
 * enable or disable. getSettingValue and sendWriteRequest each fetch the shared struct from
 * NvItemController. sendWriteRequest sets the mode code in that struct before asking Port to write
 * it, and sendReadRequest asks Port to read the same item.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_SCRM_ENABLED_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class SCRMETranslator extends OptionBasedTranslator
{
    private static final String LOG_TAG = "SCRMETranslator";
 
    @Override
    public List<String> getAvailableOptions()
    {
        List<String> ret = new ArrayList<String>();
        // The order here is the order of the choices presented: enable first, then disable.
        ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
        return ret;
    }
    
    // SCRM mode, Enable or Disable
    public String getSettingValue()
    {
        String value = null;
        
        DM_NVI_ID_SCRM_ENABLED_I nSCRM = 
            (DM_NVI_ID_SCRM_ENABLED_I) NvItemController.getSingleton().getStruct(
                    NvItemDefine.DM_NVI_ID_SCRM_ENABLED_I);
              
        // Only the exact code "01" counts as enabled. Any other stored code, such as "00" or "02",
        // is shown as disabled.
        if (nSCRM.getSCRMMode().equals("01"))
        {
            value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
        }
        else
        {
            value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
        }

        return value;
    }
    
    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
                NvItemDefine.DM_NVI_ID_SCRM_ENABLED_I, itemId, this);
    }
    
    public void sendWriteRequest(SettingItem modifiedValue)
    {
        String value = modifiedValue.getValue();
        
        DM_NVI_ID_SCRM_ENABLED_I nSCRM = 
            (DM_NVI_ID_SCRM_ENABLED_I) NvItemController.getSingleton().getStruct(
                    NvItemDefine.DM_NVI_ID_SCRM_ENABLED_I);
        
        // Only the enable label writes "01". Every other value, including the disable label,
        // writes "00".
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString()))
        {
            nSCRM.setSCRMMode("01");
        }
        else
        {
            nSCRM.setSCRMMode("00");
        }

        // Sent after the struct's mode has been set, so the write carries the new code.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                NvItemDefine.DM_NVI_ID_SCRM_ENABLED_I, modifiedValue.getId(), this);
    }

}
