/*
 * Shows the software version string kept in the hardware version NV item. It reads that item
 * through Port and returns the text unchanged.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_HARDWARE_VER;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class SoftwareVerTranslator extends StringBasedTranslator {

    private NvItemController mController = NvItemController.getSingleton();

    @Override
    public String getSettingValue() {
        // Looked up each call from the shared controller. The value is logged before it is
        // returned.
        DM_NVI_ID_HARDWARE_VER hardwareVer = (DM_NVI_ID_HARDWARE_VER) mController.getStruct(NvItemDefine.DM_NVI_ID_HARDWARE_VER);
        Log.i("SoftwareVerTranslator", "getSettingValue:" + hardwareVer.getVerSW());
        return hardwareVer.getVerSW();
    }

    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_HARDWARE_VER, itemId, SoftwareVerTranslator.this);
    }
}
