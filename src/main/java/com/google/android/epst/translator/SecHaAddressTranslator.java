/*
 * Converts a secondary HA address between dotted decimal text and the per-index NV struct, which
 * stores the four octets as two-digit hex strings in reverse order. Each request method first
 * saves the updater, then asks Port to read or write the NV item for this index with this
 * translator attached. retrieveItemAndUpdate then turns the cached struct back into text for that
 * updater.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.IPAddressVerifier;
import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_USER_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SecHaAddressTranslator implements Translator {

    private static final String LOG_TAG = "SecHaAddressTranslator";
    private NvItemController mController = NvItemController.getSingleton();
    private SettingValueUpdater mUpdater;
    private int index;
    private String indexStr;
    private int fakeItemId;

    public SecHaAddressTranslator(int index, int fakeItemId) { 
        this.index = index;
        // Two uppercase hex digits: index 3 gives "03" and 26 gives "1A". This string goes to Port
        // to select the entry.
        indexStr = String.format("%02X", index);
        this.fakeItemId = fakeItemId;
    }

    public InputFilter[] getInputFilters() {
        InputFilter filters[] = {new InputFilter.LengthFilter(3), DigitsKeyListener.getInstance()};
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return IPAddressVerifier.getSingleton();
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_IP_ADDRESS));
        return ret;
    }

    public void refreshGroupSettings() {
        Log.i(LOG_TAG, "Update All");
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        Log.i(LOG_TAG, "Request Read");
        mUpdater = updater; //save updater for later use
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr, itemId, this);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        Log.i(LOG_TAG, "Request Write");
        //save updater for later use
        mUpdater = updater;
        String [] ips = modifiedValue.getValue().split("\\.", 4);
        List<String> ipList = Arrays.asList(ips);
        // Arrays.asList wraps the array, so the reverse and the set calls below change ips itself.
        Collections.reverse(ipList);
        // Format each IP segment as two hex digits
        for (int i = 0; i < ipList.size(); i++) {
            // Integer.parseInt throws NumberFormatException on a non-decimal segment, and nothing
            // here catches it. A value above 255 still formats, as three hex digits.
            int num = Integer.parseInt(ipList.get(i), 10);
            ipList.set(i, String.format("%02X", num));
        }
        // The struct comes from the shared controller and is edited in place before RequestWrite
        // is called.
        DM_NVI_ID_USER_NAI rawData = (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
        rawData.setSecondary_HA_Addr(ipList.toArray(new String[]{}));
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr, modifiedValue.getId(), this);        
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        Log.i(LOG_TAG, "Retrieve and Update");
        String value = "";
        DM_NVI_ID_USER_NAI rawData = (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            String [] ips = rawData.getSecondary_HA_Addr();
            // Walks the stored hex octets from last to first, which undoes the reversal made on
            // write: 01, 00, 00, 0A reads back as 10.0.0.1.
            for (int i = ips.length - 1; i >= 0; i--) {
                int num = Integer.parseInt(ips[i], 16);
                value += num + ".";
            }
            // Drops the trailing dot. An empty address array leaves value empty.
            if (value.length() > 0)
                value = value.substring(0, value.length() - 1);  // remove the extra '.'
        }
        // On any status other than success the updater gets an empty string. mUpdater must already
        // be set by a request method.
        mUpdater.update(itemId, status, value);
    }
}
