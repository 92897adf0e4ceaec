package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.BrowseFile;
import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DM_CMD_CODE_PRL_WRITE;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Translator for the PRL file setting: it hands the chosen .prl path to the PRL-write DM command,
 * struct 72.
 */
public class UpdatePRLFileTranslator implements Translator {
    private DmCmdController mController = DmCmdController.getSingleton();
    private SettingValueUpdater mUpdater;
    private String[] mFileNameList;
    private static final String DIRECTORY = "/data/data/com.android.phone/files/";
    private static final String FILETYPE = ".prl";
    private BrowseFile mBrowseFile = new BrowseFile(DIRECTORY, FILETYPE);

    /**
     * Copies the browsed names the same way as the ERI translator. It also clears the shared
     * struct's file path, so a newly built translator first reports an empty value.
     */
    public UpdatePRLFileTranslator() {
        Object[] nList = mBrowseFile.getFileNameList();
        String[] nStringArray = new String[nList.length];
        for (int i = 0; i < nList.length; i++) {
            String nFileName = (String) nList[i];
            nStringArray[i] = nFileName;
        }
        mFileNameList = nStringArray;
        ((DM_CMD_CODE_PRL_WRITE)mController.getStruct(DmCmdDefine.DM_CMD_CODE_PRL_WRITE)).setFilePath("");
    }

    // It is a delegate for Fragment to get the current setting value.
    public void requestReadSettingValue(int index, SettingValueUpdater callback) {
        mUpdater = callback;
        // Use the retrieveItemAndUpdate method to get DM Command code execute
        // result from control.
        retrieveItemAndUpdate(index, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    // It is a delegate for Fragment to invoke
    public void refreshGroupSettings() {
        // mUpdater is set only in requestReadSettingValue, so this throws NullPointerException if
        // no read has happened yet.
        mUpdater.updateAllSettings();
    }

    // It is a delegate for Fragment/control to get specific hint/spec of
    // certian EditText.
    public InputFilter[] getInputFilters() {
        return null;
    }

    // It is a delegate for Fragment to invoke
    public void requestWriteSettingValue(SettingItem modifiedValue,
            SettingValueUpdater callback) {
        String value = modifiedValue.getValue();
        // Set into struct
        DM_CMD_CODE_PRL_WRITE nPRLFILE = (DM_CMD_CODE_PRL_WRITE) mController
                .getStruct(DmCmdDefine.DM_CMD_CODE_PRL_WRITE);
        // Only the path string is stored in the struct. The write request below uses whatever path
        // the struct holds at that moment.
        nPRLFILE.setFilePath(value);
        // Send the write request.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_PRL_WRITE, 0,
                modifiedValue.getId(), this);
    }

    // It is a delegate for control to send response to activity.
    public void retrieveItemAndUpdate(int itemid, int status) {
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            DM_CMD_CODE_PRL_WRITE nPRLFILE = (DM_CMD_CODE_PRL_WRITE) mController
                    .getStruct(DmCmdDefine.DM_CMD_CODE_PRL_WRITE);
            value = nPRLFILE.getFilePath();
            // A null path is turned into "" so that the updater never receives null.
            if (value == null) {
                value = "";
            }
        }
        mUpdater.update(itemid, DataObject.STATE_SEND_ALREADY_AND_SUCCESS, value);
    }

    // It is a delegate for Fragment/control to get specific hint/spec of
    // certian EditText.
    public InputVerifier getInputVerifier() {
        return null;
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_FILE));
        return ret;
    }

}
