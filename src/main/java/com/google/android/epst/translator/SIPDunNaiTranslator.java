/*
 * Implements Translator directly to read and write the user ID in the DM_NVI_ID_SIP_DUN_NAI item
 * as a free-form string. Each read or write request first stores the caller's SettingValueUpdater.
 * retrieveItemAndUpdate and refreshGroupSettings then report through that stored updater, so
 * either a read or a write request must come before them. A write sets the user ID in the shared
 * struct before asking Port to write the item.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_SIP_DUN_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class SIPDunNaiTranslator implements Translator
{
    private static final String LOG_TAG = "SIPDunNaiTranslator";
    private boolean DBG = false;
    private NvItemController mController = NvItemController.getSingleton();
    /**
     * Set by the most recent read or write request, and replaced on every call.
     */
    private SettingValueUpdater mUpdater;
    
    public InputFilter[] getInputFilters()
    {
        // Caps input at 72 characters. No verifier is supplied, so any text within that length is
        // accepted.
        InputFilter[] filters = {new InputFilter.LengthFilter(72)};
        return filters;
    }

    public InputVerifier getInputVerifier()
    {
        return null;
    }

    public List getTypedInfo()
    {
        List ret = new ArrayList();
        // A single entry marks the whole value as one string.
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public void refreshGroupSettings()
    {
        if (DBG) Log.i(LOG_TAG, "Update All");
        // Depends on an earlier request having stored mUpdater.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater)
    {
        if (DBG) Log.i(LOG_TAG, "Request Read");
        mUpdater = updater;
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_SIP_DUN_NAI, itemId, this);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater)
    {
        if (DBG) Log.i(LOG_TAG, "Request Write");
        mUpdater = updater;
        
        String value = modifiedValue.getValue();
        DM_NVI_ID_SIP_DUN_NAI rawData = (DM_NVI_ID_SIP_DUN_NAI)
                mController.getStruct(NvItemDefine.DM_NVI_ID_SIP_DUN_NAI);
        rawData.setUserID(value);
        
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_SIP_DUN_NAI, 
                modifiedValue.getId(), this);
    }

    public void retrieveItemAndUpdate(int itemId, int status)
    {
        if (DBG) Log.i(LOG_TAG, "Retrieve and Update");
        DM_NVI_ID_SIP_DUN_NAI rawData = (DM_NVI_ID_SIP_DUN_NAI)
                        mController.getStruct(NvItemDefine.DM_NVI_ID_SIP_DUN_NAI);
        
        String value = "";
        // On any status other than STATE_SEND_ALREADY_AND_SUCCESS, the updater receives an empty
        // string instead of the struct's user ID.
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS)
        {
            value = rawData.getUserID();
        }
       
        // Passes itemId and status through unchanged, so the updater sees the outcome together
        // with the value.
        mUpdater.update(itemId, status, value);
    }

}
