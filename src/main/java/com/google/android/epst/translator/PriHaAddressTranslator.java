/*
 * Reads and writes the primary HA address of one user NAI entry and shows it as a dotted decimal
 * address. The constructor fixes the entry index and its two-digit hex form.
 * requestReadSettingValue and requestWriteSettingValue store the updater and send NVI read or
 * write commands for DM_NVI_ID_USER_NAI, passing this as the callback. retrieveItemAndUpdate later
 * turns the cached struct back into text for that updater. refreshGroupSettings needs an earlier
 * read or write to have set mUpdater.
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

public class PriHaAddressTranslator implements Translator
{
    private final static String LOG_TAG = "PriHaAddressTranslator";
    private NvItemController mController = NvItemController.getSingleton();
    private SettingValueUpdater mUpdater;
    private int index;
    private String indexStr;
    private int fakeItemId;

    public PriHaAddressTranslator(int i, int id)
    {
        index = i;
        // Uppercase hex with at least two digits, so 1 becomes "01" and 10 becomes "0A". It is
        // sent with each read and write to pick the entry.
        indexStr = String.format("%02X", i);
        fakeItemId = id;
    }

    public InputFilter[] getInputFilters()
    {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(3);
        filters[1] = DigitsKeyListener.getInstance();
        return filters;
    }

    public List getTypedInfo()
    {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_IP_ADDRESS));
        return ret;
    }

    public InputVerifier getInputVerifier()
    {
        return IPAddressVerifier.getSingleton();
    }

    public void refreshGroupSettings()
    {
        Log.i(LOG_TAG, "Update All");
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater)
    {
        Log.i(LOG_TAG, "Request Read");
        mUpdater = updater;
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr,
                itemId, this);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater)
    {
        Log.i(LOG_TAG, "Request Write");
        mUpdater = updater;

        // At most four parts are kept. Arrays.asList wraps the array, so the reverse and set calls
        // below change it in place without adding elements.
        String[] ips = modifiedValue.getValue().split("\\.", 4);
        List<String> ipList = Arrays.asList(ips);
        Collections.reverse(ipList);

        // Prepare for write request
        for (int i = 0; i < ipList.size(); i++) {
            int num = Integer.parseInt(ipList.get(i), 10);
            ipList.set(i, String.format("%02X", num));
        }

        // Update cached user data
        DM_NVI_ID_USER_NAI rawData = (DM_NVI_ID_USER_NAI)
                mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
        // The write command carries no value, so the cached struct must hold the new bytes before
        // the request is sent.
        rawData.setPrimary_HA_Addr(ipList.toArray(new String[0]));

        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI, indexStr,
                modifiedValue.getId(), this);
    }

    public void retrieveItemAndUpdate(int itemId, int status)
    {
        Log.i(LOG_TAG, "Retrieve and Update");
        DM_NVI_ID_USER_NAI rawData = (DM_NVI_ID_USER_NAI)
                mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            String[] ips = rawData.getPrimary_HA_Addr();
            // Walks the stored bytes backwards to undo the reversal, so ["0A","01","A8","C0"]
            // yields "192.168.1.10." before the trailing dot is cut.
            for (int i = ips.length - 1; i >= 0; i--) {
                int num = Integer.parseInt(ips[i], 16);
                value += num + ".";
            }

            if (value.length() > 0)
                value = value.substring(0, value.length() - 1);
        }

        mUpdater.update(itemId, status, value);
    }
}
