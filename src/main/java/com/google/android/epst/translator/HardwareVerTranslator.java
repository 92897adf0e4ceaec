/*
 * Shows the hardware version from the DM_NVI_ID_HARDWARE_VER item as a string. sendReadRequest
 * asks the Port for the item, and getSettingValue then reads the version from the struct cached by
 * NvItemController.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_HARDWARE_VER;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class HardwareVerTranslator extends StringBasedTranslator {
    private NvItemController mController = NvItemController.getSingleton();

    public HardwareVerTranslator() {
    }

    public String getSettingValue() {
        // Reads the cached struct, so the value reflects the last completed read.
        DM_NVI_ID_HARDWARE_VER hardwareVer = (DM_NVI_ID_HARDWARE_VER) mController.getStruct(NvItemDefine.DM_NVI_ID_HARDWARE_VER);
        return hardwareVer.getVerHW();
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
            NvItemDefine.DM_NVI_ID_HARDWARE_VER, itemId, this);
    }
}
