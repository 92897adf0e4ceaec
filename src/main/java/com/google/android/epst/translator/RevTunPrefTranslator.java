/*
 * Reads and writes a two-state flag stored in one user NAI entry and shows it as the enable or
 * disable option. The constructor fixes the entry index and its hex string. Read and write
 * requests store the updater and send DM_NVI_ID_USER_NAI commands for that entry, passing this as
 * the callback. retrieveItemAndUpdate maps the cached flag back to an option label for the
 * updater.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_USER_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class RevTunPrefTranslator implements Translator
{
    private final static String LOG_TAG = "RevTunPrefTranslator";
    private NvItemController mController = NvItemController.getSingleton();
    private SettingValueUpdater mUpdater;
    private int index;
    private String indexStr;
    private int fakeItemId;

    public RevTunPrefTranslator(int i, int id)
    {
        index = i;
        // Two-digit uppercase hex, so 0 becomes "00" and 12 becomes "0C". It selects the NAI entry
        // in each request.
        indexStr = String.format("%02X", i);
        fakeItemId = id;
    }

    public InputFilter[] getInputFilters()
    {
        return null;
    }

    public List getTypedInfo()
    {
        // The first element is the TYPE_OPTION marker, followed by the enable and disable labels
        // in that order.
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_OPTION));
        ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
        return ret;
    }

    public InputVerifier getInputVerifier()
    {
        return null;
    }

    public void refreshGroupSettings()
    {
        Log.i(LOG_TAG, "Update All");
        // Needs mUpdater from an earlier read or write request.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater)
    {
        Log.i(LOG_TAG, "Request Read");
        mUpdater = updater;
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_NAI,
                indexStr, itemId, this);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater)
    {
        Log.i(LOG_TAG, "Request Write");
        mUpdater = updater;
        String value = modifiedValue.getValue();

        // Update cached user data
        DM_NVI_ID_USER_NAI rawData = (DM_NVI_ID_USER_NAI)
                mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
        // Only the exact enable label stores "01"; any other text stores "00". The cache is set
        // before the write is sent because the request carries no value.
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
            rawData.setRevTunPref("01");
        } else {
            rawData.setRevTunPref("00");
        }

        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI,
                indexStr, modifiedValue.getId(), this);
    }

    public void retrieveItemAndUpdate(int itemId, int status)
    {
        Log.i(LOG_TAG, "Retrieve and Update");
        DM_NVI_ID_USER_NAI rawData = (DM_NVI_ID_USER_NAI)
                mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);
        String value = "";

        // Failed requests report an empty value. On success, only "01" shows enable, and "00" or
        // any other flag shows disable.
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            if (rawData.getRevTunPref().equals("01")) {
                value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
            } else {
                value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
            }
        }
        mUpdater.update(itemId, status, value);
    }

}
