package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.nvitem.DM_NVI_ID_PPP_PASSWORD_I;
import com.google.android.epst.nvitem.NvItemController;

/**
 * PPP password in NV item 906, with input limited to 126 characters.
 */
public class PppPasswordTranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "PppPasswordTranslator";

    private DM_NVI_ID_PPP_PASSWORD_I mRawData = (DM_NVI_ID_PPP_PASSWORD_I)
            NvItemController.getSingleton().getStruct(906);

    @Override
    public InputFilter[] getInputFilters() {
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
        Port.getSingleton().RequestRead(38, 906, id, this);
    }

    @Override
    public void sendWriteRequest(SettingItem data) {
        String passwordString =  data.getValue();
        // Unlike the dial string, the stored length equals the string length, for example 10
        // characters become "0a".
        int pLength = passwordString.length();
        String hexpLength = Utility.pendZero(Integer.toHexString(pLength), 2);
        mRawData.setPwdLength(hexpLength);
        mRawData.setPassword(passwordString);
        Port.getSingleton().RequestWrite(39, 906, data.getId(), this);
    }

}
