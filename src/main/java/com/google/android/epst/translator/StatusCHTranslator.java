/*
 * Shows the current channel from the status command's cached struct as a decimal number, and
 * requests the status command through Port.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DM_STATUS;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;

public class StatusCHTranslator extends StringBasedTranslator {

    private static final String LOG_TAG = "StatusCHTranslator";

    private DM_STATUS mRawData;

    public StatusCHTranslator() {
        super();
        // Fetched once here and reused by every getSettingValue call.
        mRawData = (DM_STATUS) DmCmdController.getSingleton().getStruct(DmCmdDefine.DM_CMD_CODE_STATUS);
    }

    public String getSettingValue() {
        String value = mRawData.getCurrentChan();
        int nCH;
        try {
            // Converts hex text to decimal: "0123" becomes 291. Unparsable text becomes "0".
            nCH = Integer.parseInt(value, 16);
        } catch (Exception e) {
            nCH = 0;
            Log.e(LOG_TAG, "parseInt(nCH) error");
        }
        try {
            value = String.valueOf(nCH);
        } catch (Exception e) {
            Log.e(LOG_TAG, "String.valueOf(nCH)");
        }
        return value;
    }

    public void sendReadRequest(int itemId) {
        // Passes 0 in the position where NV reads pass an item id.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_STATUS, 0, itemId, StatusCHTranslator.this);
    }
}
