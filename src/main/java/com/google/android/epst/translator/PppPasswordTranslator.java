/*
 * Exposes the PPP password NV item as an editable string. A read asks Port for the item, and the
 * displayed value is the password field of a struct shared through NvItemController. A write sets
 * the length and password fields of that struct and then asks Port to write the item.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PPP_PASSWORD_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class PppPasswordTranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "PppPasswordTranslator";

    private DM_NVI_ID_PPP_PASSWORD_I mRawData = (DM_NVI_ID_PPP_PASSWORD_I)
            NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_PPP_PASSWORD_I);

    @Override
    public InputFilter[] getInputFilters() {
        // The only filter is a 126-character limit, so any characters are allowed.
        InputFilter[] myInputFilters = {
            new InputFilter.LengthFilter(126)};
        return myInputFilters;
    }

    @Override
    public String getSettingValue() {
        return mRawData.getPassword();
    }

    @Override
    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PPP_PASSWORD_I, id, this);
    }

    @Override
    public void sendWriteRequest(SettingItem data) {
        String passwordString =  data.getValue();
        // Unlike the dial string, the length carries no +1. It is written as lowercase hex padded
        // to width 2, so 6 characters give "06" and 126 characters give "7e".
        int pLength = passwordString.length();
        String hexpLength = Utility.pendZero(Integer.toHexString(pLength), 2);
        mRawData.setPwdLength(hexpLength);
        mRawData.setPassword(passwordString);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PPP_PASSWORD_I, data.getId(), this);
    }

}
