/*
 * Maps the status field of the MIP RRQ NV item to an enable or disable option and back, and sends
 * reads and writes for that item through Port.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MIP_RRQ;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class SendRegistInUseTranslator extends OptionBasedTranslator {

    private static String LOG_TAG = "SendRegistInUseTranslator";
    private DM_NVI_ID_MIP_RRQ mRawData;

    public SendRegistInUseTranslator() {
        super();
        // The struct is fetched once here, then read and changed in place by the methods below.
        mRawData = (DM_NVI_ID_MIP_RRQ) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_MIP_RRQ);
    }

    @Override
    public List<String> getAvailableOptions() {
        List<String> ret = new ArrayList<String>();
        ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
        return ret;
    }

    @Override
    public String getSettingValue() {
        String value;
        // Only "01" counts as enabled. Any other status, such as "00" or an unexpected code, shows
        // as disabled.
        if (mRawData.getStatus().equals("01"))
            value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
        else
            value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
        return value;
    }

    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIP_RRQ, itemId, SendRegistInUseTranslator.this);
    }

    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        String value = modifiedValue.getValue();
        // Only an exact match with the enable string writes "01"; every other value writes "00".
        // The struct is updated before the write is requested.
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString()))
            mRawData.setStatus("01");
        else
            mRawData.setStatus("00");
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIP_RRQ, modifiedValue.getId(), SendRegistInUseTranslator.this);
    }
}
