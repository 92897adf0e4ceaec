/*
 * Exposes the PAP user ID as a string setting backed by the DM_NVI_ID_PAP_USER_ID_I item. The
 * struct is fetched once in the constructor and kept in gPAPID. sendWriteRequest stores the new
 * value there before asking Port to write the item, and getSettingValue reads the user ID back
 * from the same reference.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PAP_USER_ID_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class PAPIDTranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "PAPIDTranslator";
    /**
     * Fetched only at construction, so every read and write on this instance goes through this one
     * reference.
     */
    private DM_NVI_ID_PAP_USER_ID_I gPAPID;
    
    public PAPIDTranslator() {
        gPAPID = (DM_NVI_ID_PAP_USER_ID_I) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_PAP_USER_ID_I);
    }
    
    /**
     * Limits the user ID to 63 characters and applies no character filter.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(63),
        };
        return filters;
    }
    
    public String getSettingValue() {
        return gPAPID.getUserID();
    }
    
    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PAP_USER_ID_I, itemId, this);
    }
    
    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        String s = modifiedValue.getValue();

        // The value is placed in the struct before RequestWrite, so the write request follows the
        // struct update.
        gPAPID.setUserID(s);
        
        Port.getSingleton().RequestWrite(
                DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PAP_USER_ID_I, modifiedValue.getId(), this);
    }
}
