/*
 * Shows the checksum from the DM_NVI_ID_PRI_INFO item. requestReadSettingValue keeps the updater
 * and sends an NVI read with this as callback, and retrieveItemAndUpdate passes the result and
 * status to that updater. The class offers no input filters, type info or verifier, and a write
 * request does nothing.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_PRI_INFO;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.List;

public class PrlChecksumTranslator implements Translator
{
    private NvItemController mController = NvItemController.getSingleton();
    private SettingValueUpdater mUpdater;

    public InputFilter[] getInputFilters()
    {
        return null;
    }

    public List getTypedInfo()
    {
        return null;
    }

    public InputVerifier getInputVerifier()
    {
        return null;
    }

    public void refreshGroupSettings()
    {
        // Needs mUpdater from an earlier requestReadSettingValue call; until then the field is
        // null.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater)
    {
        mUpdater = updater;

        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PRI_INFO, itemId, this);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater)
    {
    }

    public void retrieveItemAndUpdate(int itemId, int status)
    {
        // On any status other than success, the updater gets an empty string along with that
        // status.
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            DM_NVI_ID_PRI_INFO prl = (DM_NVI_ID_PRI_INFO)
                    mController.getStruct(NvItemDefine.DM_NVI_ID_PRI_INFO);
            value = prl.getChecksum();
        }

        mUpdater.update(itemId, status, value);
    }
}
