/*
 * Presents the hybrid preference NV item as an Enable/Disable choice. getSettingValue shows Enable
 * only for code "01". sendWriteRequest stores "01" for the Enable label and "00" for anything
 * else, then asks Port to write the item. The struct is fetched once in the constructor from the
 * NvItemController singleton.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_HYBRID_PREF_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handle translating the NVDATA values to settings options
 * for Hybrid Pref.
 * 
 */
public class HybridPrefTranslator extends OptionBasedTranslator {

    /**
     * Struct for the hybrid preference NV item, read by getSettingValue and modified by
     * sendWriteRequest.
     */
    DM_NVI_ID_HYBRID_PREF_I mPref;

    // Constructor
    public HybridPrefTranslator() {
        mPref = (DM_NVI_ID_HYBRID_PREF_I) NvItemController.getSingleton()
                .getStruct(NvItemDefine.DM_NVI_ID_HYBRID_PREF_I);
    }

    @Override
    public List<String> getAvailableOptions() {
        // Two labels in a fixed order, with the same list for every operation mode.
        List<String> ret = new ArrayList<String>();

        ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
        return ret;
    }

    @Override
    public String getSettingValue() {
        String strVal;

        // Any code other than "01", including an unexpected one such as "02", is displayed as
        // Disable.
        if (mPref.getHybrid().equals("01")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
        } else {
            strVal = Utility.getSingleton().getResourceString(R.string.option_disable)
                    .toString();
        }

        return strVal;
    }

    @Override
    public void sendReadRequest(int itemId) {

        // Reads the item tagged with the caller's item id and passes this translator to Port.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
                                        NvItemDefine.DM_NVI_ID_HYBRID_PREF_I,
                                        itemId, this);

    }

    /**
     * This method is responsible to build and send out the write request.
     */
    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {

        String strValue = modifiedValue.getValue();

        // Any value that does not equal the Enable label, including an unknown string, writes
        // "00".
        if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_enable)
                .toString())) {
            mPref.setHybrid("01");
        } else {
            mPref.setHybrid("00");
        }

        // The write is issued after the struct is updated, so it sends the new code.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                                         NvItemDefine.DM_NVI_ID_HYBRID_PREF_I,
                                         modifiedValue.getId(), this);
    }

}
