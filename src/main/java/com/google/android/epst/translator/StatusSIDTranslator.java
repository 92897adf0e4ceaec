/*
 * Shows the SID field of the status command's cached struct as a decimal number, and requests the
 * status command through Port.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DM_STATUS;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;

public class StatusSIDTranslator extends StringBasedTranslator {

    private static final String LOG_TAG = "StatusSIDTranslator";

    private DM_STATUS mRawData;

    public StatusSIDTranslator() {
        super();
        // Fetched once in the constructor and reused by every getSettingValue call.
        mRawData = (DM_STATUS) DmCmdController.getSingleton().getStruct(DmCmdDefine.DM_CMD_CODE_STATUS);
    }

    public String getSettingValue() {
        String value = mRawData.getSID();
        int nSID;
        try {
            // Hex to decimal: "1A2B" becomes 6699. Unparsable or null text becomes "0".
            nSID = Integer.parseInt(value, 16);
        } catch (Exception e) {
            nSID = 0;
            Log.e(LOG_TAG, "parseInt(SID) error");
        }
        try {
            value = String.valueOf(nSID);
        } catch (Exception e) {
            Log.e(LOG_TAG, "String.valueOf(nSID)");
        }
        return value;
    }

    public void sendReadRequest(int itemId) {
        // Uses the status command code with 0 in the item position, as StatusCHTranslator does.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_STATUS, 0, itemId, StatusSIDTranslator.this);
    }
}
