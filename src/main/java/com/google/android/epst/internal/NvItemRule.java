/*
 * Builds hex command strings for reading and writing NV items and maps the last four characters of
 * a reply to a DataObject send state; the read and write reply handlers share that status check.
 */
package com.google.android.epst.internal;

import android.util.Log;

import com.google.android.epst.Utility;

public class NvItemRule implements IRule {
    private static final String LOG_TAG = "NvItemRule";
    private static final boolean DBG = true;

    private static final String ID_CMD_PREFIX = "C8";
    private static final String ID_HEX_NVITEM_READ = "26";
    /**
     * Reply status suffixes; any other suffix maps to the failed state.
     */
    private static final String ID_CMD_SUCCESS = "0000";
    private static final String ID_CMD_NOT_ACTIVE = "0500";
    private static final String ID_CMD_BAD_PARAMETER = "0600";

    private static final int STATUS_LENGTH = 4;

    public NvItemRule() {
    }

    public int onReceivedReadMessage(int type, String origin, int appendInfo,
            StructBase referenceStruct, String customAttr) {
        int status = DataObject.STATE_SEND_ALREADY_AND_SUCCESS;
        try {
            status = checkReceivedCmdStatus(origin);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return status;
    }

    // 0: success, 1: bad parameter or unknown, 2: not active
    private int checkReceivedCmdStatus(String origin) {
        int ret = DataObject.STATE_SEND_ALREADY_AND_FAILED;
        try {
            int end = origin.length();
            // E.g. a reply ending in "0500" gives STATE_SEND_ALREADY_AND_NOT_SUPPORT; a reply
            // under four characters throws StringIndexOutOfBoundsException, which is caught below
            // as failed.
            String tmp = origin.substring(end - STATUS_LENGTH, end);
            if (tmp.equals(ID_CMD_SUCCESS)) {
                ret = DataObject.STATE_SEND_ALREADY_AND_SUCCESS;
            } else if (tmp.equals(ID_CMD_NOT_ACTIVE)) {
                ret = DataObject.STATE_SEND_ALREADY_AND_NOT_SUPPORT;
            } else if (tmp.equals(ID_CMD_BAD_PARAMETER)) {
                ret = DataObject.STATE_SEND_ALREADY_AND_FAILED;
            }
        } catch (IndexOutOfBoundsException ex) {
            ret = DataObject.STATE_SEND_ALREADY_AND_FAILED;
            Log.e(LOG_TAG, ex.getMessage());
        }

        return ret;
    }

    /**
     * Read command: prefix, read code, the four-digit hex item id passed through
     * Utility.ReverseByte, then a two-digit hex index; id and customAttr are unused.
     */
    public String onSendViewAction(int id, int nvItemId, int index, String customAttr) {
        String send = ID_CMD_PREFIX + ID_HEX_NVITEM_READ;
        String nvitem = String.format("%04X", nvItemId);
        send = send + Utility.ReverseByte(nvitem);

        // Index 5 gives "05"; values above 255 give more digits.
        String strIndex = String.format("%02X", index);
        send = send + strIndex;
        return send;
    }

    /**
     * Write command: prefix, write code "27", the item id passed through Utility.ReverseByte, then
     * the struct's generated data; the index is not encoded.
     */
    public String[] onSendEditAction(int id, int nvItemId, int index, StructBase value,
            String customAttr) {
        String[] re = new String[1];
        String nvItemHexId = String.format("%04X", nvItemId);
        String autoGenerateCmdData = value.generateCmdData();
        // Stops the write instead of building a command without data.
        if (autoGenerateCmdData == null) {
            throw new NullPointerException("generate write cmd failed");
        }
        re[0] = ID_CMD_PREFIX + "27" + Utility.ReverseByte(nvItemHexId) + autoGenerateCmdData;

        return re;
    }

    public boolean onReceivedWriteMessage(String origin, String customAttr) {
        boolean re = false;
        // The write counts as accepted only when the reply ends in "0000".
        int status = checkReceivedCmdStatus(origin);
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            re = true;
        }

        return re;
    }

    public int onPreSendAction(String customAttr) {
        return 0;
    }
}
