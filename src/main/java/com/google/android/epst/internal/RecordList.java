/*
 * Holds every parsed Record in one static list reached through a lazily created singleton, and
 * looks records up by position, by name, or by command id, NV item id and index; lookups scan in
 * insertion order and return the first match or null.
 */
package com.google.android.epst.internal;

import android.util.Log;

import com.google.android.epst.dmcmd.DmCmdDefine;

import java.util.ArrayList;
import java.util.ListIterator;

public class RecordList {
    /**
     * Static, so every RecordList instance and every caller share the same records.
     */
    private static ArrayList<Record> list = new ArrayList<Record>();
    private static RecordList mInstance = null;

    public static RecordList getSingleton() {
        if (mInstance == null) {
            mInstance = new RecordList();
        }

        return mInstance;
    }

    /**
     * Appends the record; because isDuplicate returns false in every case, the result is always
     * true.
     */
    public boolean add(Record record) {

        boolean re = false;
        if (!isDuplicate(record)) {
            list.add(record);
            re = true;
        }

        return re;
    }

    // duplicates are only logged, never rejected
    private boolean isDuplicate(Record record) {
        ListIterator<Record> itr = list.listIterator();
        Record rec = null;
        for (; itr.hasNext();) {
            rec = itr.next();
            if (rec.dmCmdId == record.dmCmdId && rec.nvitemId == record.nvitemId
                    && rec.index == record.index) {
                Log.e("EPST", "struct id : " + record.dmCmdId + " is dupilcate");
            }
        }

        return false;
    }

    /**
     * Compares with rec.name.equals, so each record scanned before a match needs a non-null name.
     */
    public Record getByName(String name) {
        Record re = null;
        ListIterator<Record> itr = list.listIterator();
        for (; itr.hasNext();) {
            Record rec = itr.next();
            if (rec.name.equals(name)) {
                re = rec;
                break;
            }
        }
        return re;
    }

    /**
     * For NV read or write ids only TYPE_NVITEM records qualify; any other id needs a TYPE_DMCMD
     * record with matching dmCmdId, nvItemId and index.
     */
    public Record getByIdandIndex(int id, int nvItemId, int index) {
        Record re = null;
        ListIterator<Record> itr = list.listIterator();
        for (; itr.hasNext();) {
            Record rec = itr.next();
            if (id == DmCmdDefine.DM_CMD_CODE_NVI_READ || id == DmCmdDefine.DM_CMD_CODE_NVI_WRITE) {
                // nv items are matched by type, nvitemId and index,
                // the command id is not compared
                if (rec.type == DataObject.TYPE_NVITEM && rec.nvitemId == nvItemId && rec.index == index) {
                    re = rec;
                    break;
                }
                continue;
            }

            if (rec.type == DataObject.TYPE_DMCMD && rec.dmCmdId == id) {
                if (rec.nvitemId == nvItemId && rec.index == index) {
                    re = rec;
                    break;
                }
            }
        }
        return re;
    }

    /**
     * Positional access for index loops; an out-of-range index throws IndexOutOfBoundsException.
     */
    public Record get(int index) {
        return list.get(index);
    }

    public int length() {
        return list.size();
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }
}
