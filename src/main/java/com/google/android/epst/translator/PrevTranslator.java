/*
 * Maps three protocol-revision labels to the two-digit codes "01", "03" and "06" held in the
 * MOB_CAI_REV NV item. sendReadRequest queues the read, getSettingValue turns the loaded code into
 * its label, and sendWriteRequest sets the code from a chosen label and writes it back together
 * with the DYNAMIC_FEATURE item.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DYNAMIC_FEATURE;
import com.google.android.epst.nvitem.DM_NVI_ID_MOB_CAI_REV;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class PrevTranslator extends OptionBasedTranslator
{

    /**
     * Shared NV struct store that both the read path and the write path use.
     */
    private NvItemController mController = NvItemController.getSingleton();

    /**
     * Fixed order; the trailing comments give the stored code for each label.
     */
    public List<String> getAvailableOptions()
    {
        List<String> ret = new ArrayList<String>();
        ret.add(Utility.getSingleton().getResourceString(R.string.option_j_std_008).toString()); // 01
        ret.add(Utility.getSingleton().getResourceString(R.string.option_is95a_tsb74).toString()); // 03
        ret.add(Utility.getSingleton().getResourceString(R.string.option_is2000).toString()); // 06
        return ret;
    }

    /**
     * Returns an empty string when the loaded code is none of the three known values.
     */
    public String getSettingValue()
    {
        DM_NVI_ID_MOB_CAI_REV prev = (DM_NVI_ID_MOB_CAI_REV) mController
                .getStruct(NvItemDefine.DM_NVI_ID_MOB_CAI_REV);
        String value = "";
        if (prev.getCaiRev().equals("01")) {
            value = Utility.getSingleton().getResourceString(R.string.option_j_std_008)
                    .toString();
        }else if (prev.getCaiRev().equals("03")) {
            value = Utility.getSingleton().getResourceString(R.string.option_is95a_tsb74)
                    .toString();
        }else if (prev.getCaiRev().equals("06")) {
            value = Utility.getSingleton().getResourceString(R.string.option_is2000)
                    .toString();
        }

        return value;
    }

    /**
     * Reads only the revision item; the item id goes with that single request.
     */
    public void sendReadRequest(int itemId)
    {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MOB_CAI_REV, itemId, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue)
    {

	
        // Fetched and written back as the controller holds it; this method doesn't change it.
        DM_NVI_ID_DYNAMIC_FEATURE struct = (DM_NVI_ID_DYNAMIC_FEATURE)mController.getStruct(NvItemDefine.DM_NVI_ID_DYNAMIC_FEATURE);

        DM_NVI_ID_MOB_CAI_REV prev = (DM_NVI_ID_MOB_CAI_REV) mController
                .getStruct(NvItemDefine.DM_NVI_ID_MOB_CAI_REV);

        String value = modifiedValue.getValue();

        // An unmatched label leaves the stored code unchanged, but both writes below are still
        // queued.
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_j_std_008).toString())) {
            prev.setCaiRev("01");
        }else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_is95a_tsb74).toString())) {
            prev.setCaiRev("03");
        }else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_is2000).toString())) {
            prev.setCaiRev("06");
        }

        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MOB_CAI_REV, 0, this);
        // Only this second write carries the setting's id; the revision write passes 0.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DYNAMIC_FEATURE, modifiedValue.getId(), this);

    }

}
