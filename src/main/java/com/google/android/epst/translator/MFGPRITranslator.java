/*
 * Shows the manufacturer PRI version taken from the shared NV-operation command struct. The read
 * request prepares that struct by assigning the PRI-version option before queuing the command.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DM_CMD_CODE_NV_OPERATION;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;

public class MFGPRITranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "MFGPRITranslator";

    /**
     * The struct is fetched once per instance from DmCmdController and reused by both methods.
     */
    private DM_CMD_CODE_NV_OPERATION mRawData = (DM_CMD_CODE_NV_OPERATION)DmCmdController.getSingleton()
                                .getStruct(DmCmdDefine.DM_CMD_CODE_NV_OPERATION);

    public String getSettingValue() {
        return mRawData.getMFGPRIVersion();
    }

    public void sendReadRequest(int itemId) {
        // A false result is only logged; the read below is still queued.
        if ( !mRawData.bAssignParameter(DmCmdDefine.DM_CMD_OPT_PRI_VERSION) ) {
            Log.i(LOG_TAG, "mRawData.bAssignParameter() == false");
        }

        // This read uses the NV-operation command code with 0 in the NV item slot, unlike the NVI
        // reads of other translators.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NV_OPERATION,0,itemId,this);
    }
}
