/*
 * Edits one PDE IP address entry of DM_NVI_ID_PDE_IP, chosen by index, converting between dotted
 * decimal text and the item's per-part hex strings. index selects the struct in NvItemController,
 * while indexStr, the same number as uppercase hex, goes with each Port request. A write reverses
 * the dotted parts, hex-encodes them into the struct and requests the write. retrieveItemAndUpdate
 * walks the stored parts from the end and decodes them, which undoes that reversal.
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
import com.google.android.epst.nvitem.DM_NVI_ID_PDE_IP;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PDEIPDefaultTranslator implements Translator {
    private static final String LOG_TAG = "PDEIPDefaultTranslator";
    private int index;
    private int fakeItemId;
    private String indexStr;

    private SettingValueUpdater mUpdater;
    private NvItemController mController;

    public PDEIPDefaultTranslator(int index, int fakeItemId) {
        mController = NvItemController.getSingleton();
        this.index=index;
        // Two uppercase hex digits, for example index 10 gives "0A"; a value above 255 gives three
        // or more digits.
        indexStr=String.format("%02X",index);
        this.fakeItemId=fakeItemId;
    }

    /**
     * Caps input at 32 characters and applies DigitsKeyListener's default filter;
     * IPAddressVerifier checks the dotted form.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(32),
                DigitsKeyListener.getInstance(),
        };
        return filters;
    }
    
    public InputVerifier getInputVerifier() {
        return IPAddressVerifier.getSingleton(); // check if input is valid
    }
    
    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(Integer.valueOf(Translator.TYPE_IP_ADDRESS));
        return ret;
    }
    
    public void refreshGroupSettings() {
        Log.i(LOG_TAG, "Update All");
        mUpdater.updateAllSettings();
    }
    
    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        mUpdater = updater;
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PDE_IP, indexStr, itemId, this);
    }
    
    public void requestWriteSettingValue(SettingItem modifiedValue, 
            SettingValueUpdater updater) {
        mUpdater = updater;
        String value = modifiedValue.getValue();

        String[] ps0 = value.split("\\.", 4);
        // The list is backed by ps0, so reverse and set change it in place, while add or remove
        // would throw.
        List<String> ps = Arrays.<String> asList(ps0);

        // stored byte order is reversed, each part as two hex digits
        Collections.reverse(ps);
        // For example, [3, 2, 1, 10] after reversal becomes ["03", "02", "01", "0A"]; a
        // non-numeric part throws NumberFormatException from parseInt.
        for (int i = 0; i < ps.size(); i++) {
            int pdeIP = Integer.parseInt(ps.get(i), 10);
            ps.set(i, String.format("%02X", pdeIP));
            Log.i(LOG_TAG, "requestWriteSettingValue.PDE index:" + i + " PDE IP:" + pdeIP);
        }
        
        DM_NVI_ID_PDE_IP rawData = (DM_NVI_ID_PDE_IP) mController.getStruct(NvItemDefine.DM_NVI_ID_PDE_IP,index);
        rawData.setHomeAddr(ps.toArray(new String[0]));

        Port.getSingleton().RequestWrite(
                DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PDE_IP, indexStr, modifiedValue.getId(), this);
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        DM_NVI_ID_PDE_IP rawData = (DM_NVI_ID_PDE_IP) mController.getStruct(NvItemDefine.DM_NVI_ID_PDE_IP, index);
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            String[] ps = rawData.getHomeAddr();
            // Reading from the last element back restores the dotted order: ["03", "02", "01",
            // "0A"] builds "10.1.2.3." before the trim below.
            for (int i = ps.length - 1; i >= 0; i--) {
                int pdeIP = Integer.parseInt(ps[i], 16);
                value += pdeIP + ".";
            }
            // Drops the trailing dot; an empty array leaves value as the empty string.
            if (value.length() > 0) {
                value = value.substring(0, value.length() - 1);
            }
        }
        Log.i(LOG_TAG, "retrieveItemAndUpdate.PDE IP:" + value);
        mUpdater.update(itemId, status, value);        
    }
}
