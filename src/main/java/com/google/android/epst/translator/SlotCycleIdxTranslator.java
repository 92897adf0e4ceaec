/*
 * Shows the slot cycle index NV item as one of eight option strings and writes the chosen option
 * back. Stored values "00" to "07" pair with option_0 to option_7, in the same order
 * getAvailableOptions lists them, so an option's list position equals its stored number. Reads and
 * writes go through Port with this translator attached, and both sides work on the struct held by
 * the shared NvItemController.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_SLOT_CYCLE_INDEX;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class SlotCycleIdxTranslator extends OptionBasedTranslator {

    private NvItemController mController = NvItemController.getSingleton();

    @Override
    public String getSettingValue() {
        // The struct is looked up on every call, so it reflects whatever the controller holds at
        // that moment.
        DM_NVI_ID_SLOT_CYCLE_INDEX idx = (DM_NVI_ID_SLOT_CYCLE_INDEX) mController.getStruct(NvItemDefine.DM_NVI_ID_SLOT_CYCLE_INDEX);
        String value = "";
        String cycle = idx.getSlotCycleIndex();
        // Example: a stored "03" shows as option_3's text. Any value outside "00".."07", such as
        // "08" or an unpadded "3", leaves the empty string.
        if (cycle.equals("00"))
            value = Utility.getSingleton().getResourceString(R.string.option_0).toString();
        else if (cycle.equals("01"))
            value = Utility.getSingleton().getResourceString(R.string.option_1).toString();
        else if (cycle.equals("02"))
            value = Utility.getSingleton().getResourceString(R.string.option_2).toString();
        else if (cycle.equals("03"))
            value = Utility.getSingleton().getResourceString(R.string.option_3).toString();
        else if (cycle.equals("04"))
            value = Utility.getSingleton().getResourceString(R.string.option_4).toString();
        else if (cycle.equals("05"))
            value = Utility.getSingleton().getResourceString(R.string.option_5).toString();
        else if (cycle.equals("06"))
            value = Utility.getSingleton().getResourceString(R.string.option_6).toString();
        else if (cycle.equals("07"))
            value = Utility.getSingleton().getResourceString(R.string.option_7).toString();
        return value;
    }

    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_SLOT_CYCLE_INDEX, itemId, SlotCycleIdxTranslator.this);
    }

    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        int itemId = modifiedValue.getId();
        String value = modifiedValue.getValue();
        DM_NVI_ID_SLOT_CYCLE_INDEX idx = (DM_NVI_ID_SLOT_CYCLE_INDEX) mController.getStruct(NvItemDefine.DM_NVI_ID_SLOT_CYCLE_INDEX);
        // Compares against the current resource strings, so the value must match one exactly. Text
        // that matches no option leaves the struct's index unchanged, and the write request below
        // is still sent.
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_0).toString()))
            idx.setSlotCycleIndex("00");
        else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_1).toString()))
            idx.setSlotCycleIndex("01");
        else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_2).toString()))
            idx.setSlotCycleIndex("02");
        else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_3).toString()))
            idx.setSlotCycleIndex("03");
        else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_4).toString()))
            idx.setSlotCycleIndex("04");
        else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_5).toString()))
            idx.setSlotCycleIndex("05");
        else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_6).toString()))
            idx.setSlotCycleIndex("06");
        else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_7).toString()))
            idx.setSlotCycleIndex("07");
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_SLOT_CYCLE_INDEX, itemId, SlotCycleIdxTranslator.this);
    }

    @Override
    public List<String> getAvailableOptions() {
        // Position i holds option_i, which matches stored value i written as two digits.
        List<String> ret = new ArrayList<String>();
        ret.add(Utility.getSingleton().getResourceString(R.string.option_0).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_1).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_2).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_3).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_4).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_5).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_6).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_7).toString());
        return ret;
    }
}
