/*
 * Exposes the PPP user ID NV item as an editable string. A read asks Port for the item, and the
 * displayed value is the user ID field of a struct shared through NvItemController. A write sets
 * the length and ID fields of that struct and then asks Port to write the item.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PPP_USER_ID_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class PppUserIdTranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "PppUserIdTranslator";

    private DM_NVI_ID_PPP_USER_ID_I mRawData = (DM_NVI_ID_PPP_USER_ID_I)
            NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_PPP_USER_ID_I);

    @Override
    public InputFilter[] getInputFilters() {
        // The only filter is a 126-character limit on the ID.
        InputFilter[] myInputFilters = {
            new InputFilter.LengthFilter(126)};
        return myInputFilters;
    }

    @Override
    public String getSettingValue() {
        return mRawData.getUserId();
    }

    @Override
    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PPP_USER_ID_I, id, this);
    }

    @Override
    public void sendWriteRequest(SettingItem data) {
        String userIdString =  data.getValue();
        // The length is the plain character count as lowercase hex of width 2. For example, "abc"
        // gives "03" and 20 characters give "14".
        int uLength = userIdString.length();
        String hexuLength = Utility.pendZero(Integer.toHexString(uLength), 2);
        mRawData.setIdLength(hexuLength);
        mRawData.setUserId(userIdString);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PPP_USER_ID_I, data.getId(), this);
    }

}
