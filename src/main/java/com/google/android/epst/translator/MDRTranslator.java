/*
 * Maps the data MDR mode NV item between its two-digit code and a localized option label.
 * getAvailableOptions lists four labels in code order "00" to "03". getSettingValue turns the
 * stored code into its label. sendWriteRequest turns a chosen label back into a code, stores it in
 * the NvItemController struct and queues the NV write.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DATA_MDR_MODE_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class MDRTranslator extends OptionBasedTranslator {
    private static final String LOG_TAG = "MDRTranslator";

    /**
     * The list order matches codes "00", "01", "02" and "03", the same mapping used by
     * getSettingValue and sendWriteRequest. A new option therefore has to be added in all three
     * places.
     */
    public List<String> getAvailableOptions() {
        List<String> ret = new ArrayList<String>();
        ret.add(Utility.getSingleton().getResourceString(R.string.option_mdronly).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_mdravail).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_nomdr).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_svcopt).toString());

        return ret;
    }

    public String getSettingValue() {
        DM_NVI_ID_DATA_MDR_MODE_I nMDRMode = (DM_NVI_ID_DATA_MDR_MODE_I) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DATA_MDR_MODE_I);
        String value = nMDRMode.getMode();
        // Any code outside "00" to "03" is shown as the not-supported label, which is not one of
        // the available options.
        if(value.equals("00")) {
            value = Utility.getSingleton().getResourceString(R.string.option_mdronly).toString();
        }
        else if(value.equals("01")) {
            value = Utility.getSingleton().getResourceString(R.string.option_mdravail).toString();
        }
        else if(value.equals("02")) {
            value = Utility.getSingleton().getResourceString(R.string.option_nomdr).toString();
        }
        else if(value.equals("03")) {
            value = Utility.getSingleton().getResourceString(R.string.option_svcopt).toString();
        }
        else {
            value = Utility.getSingleton().getResourceString(R.string.option_not_support).toString();
        }
        return value;
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_DATA_MDR_MODE_I,itemId,this);
    }

    /**
     * The chosen label is compared against the same resource strings as the options list, so any
     * listed label maps to a code; for example, the option_nomdr label stores "02". An unmatched
     * value is only logged, and the write is still queued with whatever mode the struct already
     * held.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        String value = modifiedValue.getValue();
        DM_NVI_ID_DATA_MDR_MODE_I nMDRMode = (DM_NVI_ID_DATA_MDR_MODE_I) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DATA_MDR_MODE_I);
        if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_mdronly).toString() ) ) {
            nMDRMode.setMode("00");
        } else if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_mdravail).toString()) ) {
            nMDRMode.setMode("01");
        } else if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_nomdr).toString()) ) {
            nMDRMode.setMode("02");
        } else if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_svcopt).toString()) ) {
            nMDRMode.setMode("03");
        } else {
            Log.e(LOG_TAG, "No available value!");
        }
        // RequestWrite receives only ids, so the new mode is passed solely through the struct set
        // above.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,NvItemDefine.DM_NVI_ID_DATA_MDR_MODE_I,modifiedValue.getId(),this);
    }
}
