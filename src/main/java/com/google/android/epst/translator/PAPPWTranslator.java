/*
 * Exposes the PAP password as a string setting backed by the DM_NVI_ID_PAP_PASSWORD_I item. The
 * struct is looked up once in the constructor and held in gPAPPW. sendWriteRequest puts the new
 * text there and then asks Port to write the item, and getSettingValue returns the password from
 * that same reference.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PAP_PASSWORD_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class PAPPWTranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "PAPPWTranslator";
    /**
     * Fetched only in the constructor; later reads and writes on this instance all use this
     * reference.
     */
    private DM_NVI_ID_PAP_PASSWORD_I gPAPPW;

    public PAPPWTranslator() {
        gPAPPW = (DM_NVI_ID_PAP_PASSWORD_I) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_PAP_PASSWORD_I);
    }

    /**
     * Limits the password to 63 characters and applies no character filter.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(63),
        };
        return filters;
    }

    public String getSettingValue() {
        return gPAPPW.getPAPPW();
    }

    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PAP_PASSWORD_I, itemId, this);
    }

    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        String s = modifiedValue.getValue();

        // Stored before RequestWrite, so the value is in the struct when the write is requested.
        gPAPPW.setPAPPW(s);

        Port.getSingleton().RequestWrite(
                DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PAP_PASSWORD_I, modifiedValue.getId(), this);
    }
}
