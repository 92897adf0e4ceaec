/*
 * Writes a chosen ERI file from the phone's files directory to the device through diagnostic
 * filesystem commands, and reports the chosen file back as the setting value.
 * requestWriteSettingValue picks the target path, either a fixed default or the ERI destination NV
 * item. It then creates each parent directory in turn through the shared filesystem command
 * struct, and issues the file write only if every directory step succeeded. Reads do not query the
 * device: requestReadSettingValue stores the callback, and retrieveItemAndUpdate reports the
 * source file name held in that same struct.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.BrowseFile;
import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DM_CMD_CODE_FILESYS_IO;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.internal.Record;
import com.google.android.epst.internal.RecordList;
import com.google.android.epst.nvitem.DM_NVI_ID_ERI_DESTINATION;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class UpdateERITranslator implements Translator {

    private String LOG_TAG = "UpdateERITranslator";
    private DmCmdController mController = DmCmdController.getSingleton();
    private static RecordList gRecordList = RecordList.getSingleton();
    private static final String DIRECTORY = "/data/data/com.android.phone/files/";
    private static final String FILETYPE = ".bin";
    private SettingValueUpdater mUpdater;
    private String[] mFileNameList;
    private boolean DBG = false;

    private BrowseFile mBrowseFile = new BrowseFile(DIRECTORY, FILETYPE);

    /**
     * Copies the browsed names into a String array by casting each element, so every entry
     * BrowseFile returns must be a String or the cast throws ClassCastException.
     */
    public UpdateERITranslator() {
        Object[] nList = mBrowseFile.getFileNameList();
        String[] nStringArray = new String[nList.length];
        for (int i = 0; i < nList.length; i++) {
            String nFileName = (String) nList[i];
            nStringArray[i] = nFileName;
        }
        mFileNameList = nStringArray;
    }

    public InputVerifier getInputVerifier() {
        return null;
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_FILE));
        return ret;
    }

    // It is a delegate for Fragment to invoke
    public void refreshGroupSettings() {
        // mUpdater is only set by requestReadSettingValue, so calling this before any read throws
        // NullPointerException.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int index, SettingValueUpdater callback) {
        mUpdater = callback;
        // Use the retrieveItemAndUpdate method to get DM Command code execute
        // result from control.
        retrieveItemAndUpdate(index, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue,
            SettingValueUpdater callback) {
        String value = modifiedValue.getValue();
        String nFilePath = "";
        // Read NV ITEM ID Is 8018
        if (DM_CMD_CODE_FILESYS_IO.gbFixedERIPATH) {
            nFilePath = DM_CMD_CODE_FILESYS_IO.DEFAULT_PATH;
        } else {
            // The destination is taken from the NV struct right after the read request returns. An
            // empty destination falls back to the default path, as the fixed-path mode does.
            Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ERI_DESTINATION, 0, this);
            DM_NVI_ID_ERI_DESTINATION nRawData = (DM_NVI_ID_ERI_DESTINATION) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_ERI_DESTINATION);
            nFilePath = nRawData.getERIDESTINATION();
            if (nFilePath.length() == 0) {
                nFilePath = DM_CMD_CODE_FILESYS_IO.DEFAULT_PATH;
            }
        }
        // Split FilePath to check if sub folder exist or not.
        String[] nPT = nFilePath.split("/");
        String nPath = "";
        boolean bCreateDIR = true;
        DM_CMD_CODE_FILESYS_IO nFIO = (DM_CMD_CODE_FILESYS_IO) mController
                .getStruct(DmCmdDefine.DM_CMD_CODE_FILESYS_IO);
        // Every segment but the last is a directory, so the loop builds cumulative prefixes: for
        // "/a/eri.bin" the split gives "", "a", "eri.bin" and the loop requests "/" then "/a/". A
        // path of only slashes splits to an empty array and takes the else branch.
        if (nPT.length > 0) {
            for (int i = 0; i < (nPT.length - 1); i++) {
                nPath += nPT[i] + "/";
                // The length counts the prefix plus one for the "00" terminator appended after it;
                // for "/a/" it is 4, formatted in hex as "4" and passed to pendZero with width 2.
                int nLen = (nPath.length() + 1);

                String nSPath = Utility.ASCIIToString(nPath);
                String nLenHex = String.format("%x", nLen);
                nLenHex = Utility.pendZero(nLenHex, 2);
                if (DBG) {
                    Log.i(LOG_TAG, "nPath:" + nPath + " Full nFilePath:"
                            + nLenHex + nSPath + "00");
                }
                nFIO.bAssignParameter(DmCmdDefine.DM_CMD_OPT_DIRECTORY_CREATE, (nLenHex + nSPath + "00"));
                // Check and use the new record
                Record nRecord = gRecordList.getByIdandIndex(
                        DmCmdDefine.DM_CMD_CODE_FILESYS_IO, 0, 0);
                // Resets the shared filesystem record before every directory request, so the sent,
                // response and failure state left by the previous step does not carry into this
                // one.
                nRecord.isSend = false;
                nRecord.isResponse = false;
                nRecord.failedstate = DataObject.STATE_NOT_SEND;
                Port.getSingleton().RequestRead(
                        DmCmdDefine.DM_CMD_CODE_FILESYS_IO, 0, 0, this);
                int nCreateDIR = nFIO.getCreateDIRResult();
                if ((nCreateDIR == nFIO.CREATE_DIR_SUCCESS)
                        || (nCreateDIR == nFIO.CREATE_DIR_ALREADY_EXIST)) {
                    Log.i(LOG_TAG, "CREATE_DIR_SUCCESS or CREATE_DIR_ALREADY_EXIST");
                } else {
                    Log.e(LOG_TAG, "CREATE_DIR_FAIL:" + nFilePath);
                    // Once any level fails the flag stays false, yet the loop still tries the
                    // remaining levels, and the file write below is skipped.
                    bCreateDIR = false;
                }
            }
        } else {
            Log.i(LOG_TAG, "No sub folder.");
        }

        if (bCreateDIR) {
            // The write reuses the same struct: the option parameter is WRITE_ERI_FILE in decimal,
            // the source is the selected file name and the target is the resolved path.
            nFIO.bAssignParameter(DmCmdDefine.DM_CMD_OPT_FILE_WRITE, String.format("%d", nFIO.WRITE_ERI_FILE));
            nFIO.setAccessedFile(value, nFilePath);
            Log.i(LOG_TAG, "DM_CMD_OPT_FILE_WRITE.S file:" + value + " T File:" + nFilePath);
            Port.getSingleton().RequestWrite(
                    DmCmdDefine.DM_CMD_CODE_FILESYS_IO, 0, modifiedValue.getId(),
                    this);
        }

    }

    // It is a delegate for control to send response to activity.
    public void retrieveItemAndUpdate(int itemid, int status) {
        String value = "";
        // Only a successful status fills the value with the struct's source file; otherwise an
        // empty string is sent, while the updater receives the success state in both cases.
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            DM_CMD_CODE_FILESYS_IO nFIO = (DM_CMD_CODE_FILESYS_IO) mController
                    .getStruct(DmCmdDefine.DM_CMD_CODE_FILESYS_IO);
            value = nFIO.getSourceFile();
        }
        mUpdater.update(itemid, DataObject.STATE_SEND_ALREADY_AND_SUCCESS, value);
    }

    // It is a delegate for Fragment/control to get specific hint/spec of
    // certian EditText.
    public InputFilter[] getInputFilters() {
        return null;
    }

}
