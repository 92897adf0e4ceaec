/*
 * Exposes the packet-data origination dial string NV item as an editable string. A read asks Port
 * for the NV item, and the displayed value is the digits field of the shared struct. A write fills
 * that struct's count and digits and then asks Port to write it back.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DialerKeyListener;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PKT_ORIG_STR_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class PacketDialStringTranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "PacketDialStringTranslator";

    /**
     * The struct is taken once from NvItemController and shared by getSettingValue and
     * sendWriteRequest.
     */
    private DM_NVI_ID_PKT_ORIG_STR_I mRawData = (DM_NVI_ID_PKT_ORIG_STR_I)
            NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_PKT_ORIG_STR_I);

    @Override
    public InputFilter[] getInputFilters() {
        // Input is capped at 15 characters and limited to the characters DialerKeyListener
        // accepts.
        InputFilter[] myInputFilters = {
            new InputFilter.LengthFilter(15), DialerKeyListener.getInstance()};
        return myInputFilters;
    }

    @Override
    public String getSettingValue() {
        return mRawData.getDigits();
    }

    @Override
    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PKT_ORIG_STR_I, id, this);
    }

    @Override
    public void sendWriteRequest(SettingItem data) {
        String dialString =  data.getValue();
        // The stored count is the string length plus one, written as hex padded to width 2. For
        // example, "#777" has length 4, so the count is 5 and is stored as "05".
        int numDigits = dialString.length() + 1;
        String hexNumDigits = Utility.pendZero(Integer.toHexString(numDigits), 2);
        mRawData.setNumDigits(hexNumDigits);
        mRawData.setDigits(dialString);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PKT_ORIG_STR_I, data.getId(), this);
    }

}
