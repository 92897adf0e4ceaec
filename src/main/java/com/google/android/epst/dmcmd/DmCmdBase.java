package com.google.android.epst.dmcmd;

import com.google.android.epst.internal.StructBase;

import java.util.ArrayList;

/**
 * Every DM command sets TYPE to 1, which sets it apart from the other StructBase kinds.
 */
public abstract class DmCmdBase extends StructBase {

    public DmCmdBase(){
        TYPE = 1;
    }

    /**
     * Commands which implement "generateCmdDataList" may override this
     * to check their state.
     * @return true by default
     */
    public boolean onCheckCmdState()
    {
        return true;
    }

    /**
     * Overridden by commands whose data is sent as a list of commands.
     * @return null if not implemented, otherwise the list of commands
     */
    public ArrayList<String> generateCmdDataList()
    {
       return null;
    }
}
