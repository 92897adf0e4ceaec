package com.google.android.epst.internal;

import java.util.ArrayList;

/**
 * One command definition loaded from the define xml: the request struct, the response struct
 * (request itself unless related otherwise), and listeners notified on data change.
 */
public class Record {
    public int index;
    // total bytes of the read/write index
    public int indexlen;
    /**
     * 0 for an nv item, 1 for a DM command, set from the xml tag name.
     */
    public int type;
    public String name;
    public boolean isSend;
    public boolean isResponse;
    public int failedstate;
    public int laststatus;
    public String customAttr;
    public StructBase request;
    public StructBase response;
    public IRule rule;
    public ArrayList<DataChangeListener> relation;

    // if the command is DM command, this is DM command ID in struct define
    // xml, otherwise, this is the NV item read command id.
    // if the command is NVITEM, the id in xml is stored in nvitemId.
    public int dmCmdId;
    public int nvitemId;

    /**
     * relation is never null, so listeners can be added without a check.
     */
    public Record() {
        relation = new ArrayList<DataChangeListener>();
    }

    public void clean() {
    }
}
