package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.nvitem.DM_NVI_ID_MOHOME;
import com.google.android.epst.nvitem.DM_NVI_ID_MOROAM;
import com.google.android.epst.nvitem.DM_NVI_ID_MTHOME;
import com.google.android.epst.nvitem.DM_NVI_ID_MTROAM;
import com.google.android.epst.nvitem.NvItemController;

/**
 * Shows the sum of the counts held in NV items 8026 to 8029, read as hex strings.
 */
public class LifeCounterTranslator extends StringBasedTranslator {
    protected NvItemController mController = NvItemController.getSingleton();

    protected long getTotalCount(){
        DM_NVI_ID_MOHOME mohome = (DM_NVI_ID_MOHOME)mController.getStruct(8026);
        DM_NVI_ID_MOROAM moroam = (DM_NVI_ID_MOROAM)mController.getStruct(8027);
        DM_NVI_ID_MTHOME mthome = (DM_NVI_ID_MTHOME)mController.getStruct(8028);
        DM_NVI_ID_MTROAM mtroam = (DM_NVI_ID_MTROAM)mController.getStruct(8029);

        Long mohomeCounts = Long.parseLong(mohome.getCounts(),16);
        Long moroamCounts = Long.parseLong(moroam.getCounts(),16);
        Long mthomeCounts = Long.parseLong(mthome.getCounts(),16);
        Long mtroamCounts = Long.parseLong(mtroam.getCounts(),16);

        // Each part is parsed as hex, so "0A" plus "05" plus "00" plus "01" gives 16; a non-hex or
        // empty count throws NumberFormatException.
        Long totalCounts = mohomeCounts + moroamCounts + mthomeCounts + mtroamCounts ;

        return  totalCounts;
    }

    public String getSettingValue() {
        return String.format("%d",getTotalCount());
    }

    public void sendReadRequest(int ItemId) {
        //Send Total Read Request

        //There are multiple items that need to be read first!
        Port.getSingleton().RequestRead(38,8026,0,this);
        Port.getSingleton().RequestRead(38,8027,0,this);
        Port.getSingleton().RequestRead(38,8028,0,this);
        Port.getSingleton().RequestRead(38,8029,ItemId,this);
    }
}
