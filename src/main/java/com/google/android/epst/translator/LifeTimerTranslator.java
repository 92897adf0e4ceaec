/*
 * Reports total lifetime call time by summing the timer fields of the four home and roaming,
 * originated and terminated NV items. The sum is formatted as hours, minutes and seconds.
 * getSettingValue reads whatever the four queued reads have left in the shared NvItemController.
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

public class LifeTimerTranslator extends StringBasedTranslator{
    private NvItemController mController = NvItemController.getSingleton();

    /**
     * Each timer field is a hexadecimal string, and the four parsed values are added as longs. A
     * missing struct or non-hex field throws.
     */
    protected long getTotalTimer(){
        DM_NVI_ID_MOHOME mohome = (DM_NVI_ID_MOHOME)mController.getStruct(NvItemDefine.DM_NVI_ID_MOHOME);
        DM_NVI_ID_MOROAM moroam = (DM_NVI_ID_MOROAM)mController.getStruct(NvItemDefine.DM_NVI_ID_MOROAM);
        DM_NVI_ID_MTHOME mthome = (DM_NVI_ID_MTHOME)mController.getStruct(NvItemDefine.DM_NVI_ID_MTHOME);
        DM_NVI_ID_MTROAM mtroam = (DM_NVI_ID_MTROAM)mController.getStruct(NvItemDefine.DM_NVI_ID_MTROAM);

        Long mohomeTimer = Long.parseLong(mohome.getTimer(),16);
        Long moroamTimer = Long.parseLong(moroam.getTimer(),16);
        Long mthomeTimer = Long.parseLong(mthome.getTimer(),16);
        Long mtroamTimer = Long.parseLong(mtroam.getTimer(),16);

        return mohomeTimer + moroamTimer + mthomeTimer + mtroamTimer;
    }

    public String getSettingValue() {
        Long totalTimer = getTotalTimer();
        // The total is treated as seconds. For example, 3725 gives hour 1, min (3725-3600)/60 = 2
        // and sec 3725-3600-120 = 5, shown as "1Hr, 2Mins, 5Sec".
        Long hour = totalTimer /3600;
        Long min = (totalTimer - hour*3600)/60;
        Long sec = totalTimer - hour*3600 - min*60;

        return String.format("%dHr, %dMins, %dSec",hour,min,sec);
    }

    /**
     * The three earlier reads pass item id 0. Only the final MTROAM read carries itemId, so it is
     * queued last.
     */
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MOHOME,0,this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MOROAM,0,this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MTHOME,0,this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MTROAM,itemId,this);
    }
}
