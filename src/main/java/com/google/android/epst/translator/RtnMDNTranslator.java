/*
 * Shows and edits the directory number in the DM_NVI_ID_DIR_NUMBER item. For display, a
 * 10-character number is split with a resource separator; before a write, every separator is
 * stripped again. The display and write paths must therefore use the same separator string.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DIR_NUMBER;
import com.google.android.epst.nvitem.NvItemDefine;

public class RtnMDNTranslator extends DirTranslator
{
    /**
     * Read from resources once, when the translator is built, and shared by formattedMDN and
     * originalMDN.
     */
    private String separator = Utility.getSingleton().getResourceString(R.string.rtn_mobile_number_separator).toString();

    public String getSettingValue()
    {
        // Stays empty when the controller has no struct for the item.
        String value = "";   
        DM_NVI_ID_DIR_NUMBER dir = (DM_NVI_ID_DIR_NUMBER)mController.
                getStruct(NvItemDefine.DM_NVI_ID_DIR_NUMBER);
        if (dir != null)
        {
            value = formattedMDN(dir.getDircetory());
        }
        
        return value;
    }
  
    private String formattedMDN(String mdn)
    {
        String ret = mdn;
        // Only a number whose trimmed length is 10 is split, into groups of 3, 3 and 4:
        // "1234567890" becomes "123", separator, "456", separator, "7890". Any other length is
        // returned as stored.
        if (mdn != null && mdn.trim().length() == 10)
        {
            ret = mdn.substring(0,3) +
                  separator +
                  mdn.substring(3,6) +
                  separator +
                  mdn.substring(6);
        }
        return ret;
    }
    
    private String originalMDN(String formattedMdn)
    {
        String ret = formattedMdn;
        if (formattedMdn != null)
        {
            // replaceAll treats the separator as a regular expression.
            ret = formattedMdn.replaceAll(separator, "");
        }
        return ret;
    }
    
    public void sendWriteRequest(SettingItem modifiedValue)
    { 
        DM_NVI_ID_DIR_NUMBER dir = (DM_NVI_ID_DIR_NUMBER)mController.
                getStruct(NvItemDefine.DM_NVI_ID_DIR_NUMBER);
        // Strips the display separators so that the bare digits are stored in the struct before
        // the write is requested.
        String val = originalMDN(modifiedValue.getValue());
        int itemId = modifiedValue.getId();
        dir.setDirectory(val);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                NvItemDefine.DM_NVI_ID_DIR_NUMBER, itemId, this);
    }
}
