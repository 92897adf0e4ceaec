/*
 * Shows the PRL id as text. sendReadRequest sends DM_CMD_CODE_PRL_READ with this as callback, and
 * getSettingValue reads the struct that DmCmdController returned once, when the object was built.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DM_CMD_CODE_PRL_READ;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;

public class PrlIdTranslator extends StringBasedTranslator
{
    private final static String LOG_TAG = "PrlIdTranslator";
    private DM_CMD_CODE_PRL_READ mRawData = (DM_CMD_CODE_PRL_READ)
                DmCmdController.getSingleton().getStruct(DmCmdDefine.DM_CMD_CODE_PRL_READ);

    public String getSettingValue()
    {
        return mRawData.getPrlId();
    }

    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_PRL_READ, 0, itemId, this);
    }

}
