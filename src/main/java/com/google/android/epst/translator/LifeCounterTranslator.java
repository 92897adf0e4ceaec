/*
 * Reports one lifetime call count as the sum of four NV counters: mobile-originated and
 * mobile-terminated calls, each split into home and roaming. sendReadRequest queues a read for
 * each of the four items through the Port singleton. getSettingValue later takes the four parsed
 * structs from the shared NvItemController and adds up their counts.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MOHOME;
import com.google.android.epst.nvitem.DM_NVI_ID_MOROAM;
import com.google.android.epst.nvitem.DM_NVI_ID_MTHOME;
import com.google.android.epst.nvitem.DM_NVI_ID_MTROAM;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class LifeCounterTranslator extends StringBasedTranslator {
    protected NvItemController mController = NvItemController.getSingleton();

    /**
     * Each getCounts() string is parsed as hexadecimal, so counts "0A", "05", "00" and "01" sum to
     * 16. A missing struct or a non-hex string throws rather than counting as zero.
     */
    protected long getTotalCount(){
        DM_NVI_ID_MOHOME mohome = (DM_NVI_ID_MOHOME)mController.getStruct(NvItemDefine.DM_NVI_ID_MOHOME);
        DM_NVI_ID_MOROAM moroam = (DM_NVI_ID_MOROAM)mController.getStruct(NvItemDefine.DM_NVI_ID_MOROAM);
        DM_NVI_ID_MTHOME mthome = (DM_NVI_ID_MTHOME)mController.getStruct(NvItemDefine.DM_NVI_ID_MTHOME);
        DM_NVI_ID_MTROAM mtroam = (DM_NVI_ID_MTROAM)mController.getStruct(NvItemDefine.DM_NVI_ID_MTROAM);

        Long mohomeCounts = Long.parseLong(mohome.getCounts(),16);
        Long moroamCounts = Long.parseLong(moroam.getCounts(),16);
        Long mthomeCounts = Long.parseLong(mthome.getCounts(),16);
        Long mtroamCounts = Long.parseLong(mtroam.getCounts(),16);

        return mohomeCounts + moroamCounts + mthomeCounts + mtroamCounts ;
    }

    public String getSettingValue() {
        return String.format("%d",getTotalCount());
    }

    /**
     * Only the MTROAM read carries the caller's item id. The first three reads pass 0 and are
     * queued first, so the id-bearing request is the last of the four.
     */
    public void sendReadRequest(int ItemId) {
        //Send Total Read Request

        //There are multiple items that need to be read first!
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MOHOME,0,this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MOROAM,0,this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MTHOME,0,this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MTROAM,ItemId,this);
    }
}
