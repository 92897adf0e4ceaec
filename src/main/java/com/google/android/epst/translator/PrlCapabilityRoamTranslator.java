/*
 * Shows the roaming indicator of the PRL read response as text. sendReadRequest sends
 * DM_CMD_CODE_PRL_READ with this as callback, and getSettingValue reads the struct that
 * DmCmdController returned once, when the object was built.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DM_CMD_CODE_PRL_READ;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;

public class PrlCapabilityRoamTranslator extends StringBasedTranslator
{
    private final static String LOG_TAG = "PrlCapabilityRoamTranslator";
    private DM_CMD_CODE_PRL_READ mRawData = (DM_CMD_CODE_PRL_READ)
                DmCmdController.getSingleton().getStruct(DmCmdDefine.DM_CMD_CODE_PRL_READ);

    public String getSettingValue()
    {
        return mRawData.getPrlRoamingIndicator();
    }

    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_PRL_READ, 0, itemId, this);
    }
}
