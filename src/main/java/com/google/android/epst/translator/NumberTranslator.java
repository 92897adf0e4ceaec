/*
 * Reads and writes a dialed-number setting held in the DM_NVI_ID_DIAL_I item, converting between
 * the edit text and the item's digit fields. Each read or write call first stores the updater,
 * then sends the request to the Port singleton with this object as the callback. A write fills the
 * struct kept by NvItemController before the request is sent. retrieveItemAndUpdate later reads
 * the digits back from that struct and reports them to the updater.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DialerKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_DIAL_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * @see Translator
 */
public class NumberTranslator implements Translator {
    private static final String LOG_TAG = "NumberTranslator";

    /**
     * Key passed with every struct lookup and Port request. It is protected and not final, so a
     * subclass can aim the same logic at another instance of the item.
     */
    protected String ADDRESS = "";

    /**
     * Set by each read or write request. refreshGroupSettings and retrieveItemAndUpdate
     * dereference it, so a request method must run before either of them.
     */
    private SettingValueUpdater mUpdater;
    private NvItemController mController;

    public NumberTranslator() {
        mController = NvItemController.getSingleton();
    }

    /**
     * Caps input at 32 characters and passes it through DialerKeyListener's filter.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(32),
                DialerKeyListener.getInstance(), // only accept number
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return null; // no need to check input
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(Integer.valueOf(Translator.TYPE_STRING));
        return ret;
    }

    public void refreshGroupSettings() {
        Log.i(LOG_TAG, "Update All");
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        Log.i(LOG_TAG, "Request Read");
        mUpdater = updater;
        Port.getSingleton().RequestRead(
                DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DIAL_I, ADDRESS, itemId, this);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        Log.i(LOG_TAG, "Request Write");
        mUpdater = updater;
        String value = modifiedValue.getValue();
        int valueLength = value.length();
        // Digit count in lowercase hexadecimal, then given to Utility.pendZero with width 2; for
        // example, 11 digits gives "b" before that call.
        String valueLengthStr = Utility.pendZero(Integer.toHexString(valueLength), 2);

        // Count and digits go into the NvItemController struct under the same ADDRESS that the
        // write request below uses.
        DM_NVI_ID_DIAL_I rawData = (DM_NVI_ID_DIAL_I) mController.getStruct(NvItemDefine.DM_NVI_ID_DIAL_I, ADDRESS);
        rawData.setNUM_DIGITS(valueLengthStr);
        rawData.setDIGITS(value);

        Port.getSingleton().RequestWrite(
                DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DIAL_I, ADDRESS, modifiedValue.getId(), this);
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        Log.i(LOG_TAG, "Retrieve and Update");
        DM_NVI_ID_DIAL_I rawData = (DM_NVI_ID_DIAL_I) mController.getStruct(NvItemDefine.DM_NVI_ID_DIAL_I, ADDRESS);
        // Only a successful exchange reports the stored digits; any other status reports an empty
        // string along with that status.
        String value = (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) ? rawData.getDIGITS() : "";
        mUpdater.update(itemId, status, value);
    }
}
