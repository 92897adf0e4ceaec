/*
 * Routes setting reads and writes from the UI side to the DataObject singleton and sends results
 * back to whoever asked. A read either answers the translator at once from a cached final status,
 * or stores the translator and item id in one shared static send record and issues a command.
 * Response later hands the status to that stored translator. A write is only queued and the group
 * refreshed, and Commit sends the queue, with returnCommit reporting counts to the updater given
 * to Commit. Every callback goes to whichever updater was stored last, so the call that stores an
 * updater must come before its result arrives.
 */
package com.google.android.epst;

import android.util.Log;

import com.google.android.epst.internal.DataObject;
import com.google.android.epst.internal.SendRecord;
import com.google.android.epst.translator.Translator;

/**
 * The port of the upper layer.<br>
 *
 * A read goes through RequestRead; when the command has to be sent, the
 * result comes back later through Response.<br>
 *
 * A write goes through RequestWrite and is sent by Commit.
 */
public class Port {
    private static final String LOG_TAG = "Port";
    private static final boolean DBG = false;

    /**
     * Created on the first getSingleton call and then reused for the process lifetime.
     */
    private static Port mNewInstance;
    /**
     * Receives the MSL result, commit counts and dialog messages; enterPassWord, setUpdater and
     * Commit replace it.
     */
    private SettingValueUpdater mUpdater;

    /**
     * Holds a single pending read: each new send overwrites its translator and item id, and
     * Response clears it.
     */
    private static SendRecord mCurrentSendRecord = new SendRecord();
    /**
     * Separate receiver for GPS clear, OTKSL authentication and reboot prompt callbacks, so these
     * never disturb mUpdater.
     */
    private static SettingValueUpdater mTempUpdater = null;

    private Port() {
    }

    public static Port getSingleton() {
        if (null == mNewInstance) {
            mNewInstance = new Port();
        }

        return mNewInstance;
    }

    public void enterPassWord(SettingValueUpdater updater, String password) {
        try {

            // Stored before sending so passWordResult can reach this updater when the MSL check
            // completes.
            mUpdater = updater;
            DataObject.getSingleton().sendMSL(password);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public void setUpdater(SettingValueUpdater updater) {
        mUpdater = updater;
    }

    public boolean isPhoneInService() {
        return DataObject.getSingleton().isPhoneInService();
    }

    /**
     * MSL result
     */
    public void passWordResult(boolean result) {
        mUpdater.updateAuthResult(result);
    }

    /**
     * itemId is ignored; the whole group is refreshed from values already held.
     */
    public void NullRequest(int itemId, Translator trans) {
        // Nothing to send, just refetch the values of the group
        trans.refreshGroupSettings();
    }

    public void RequestRead(int cmdid, int nvitemid, String index, int itemId, Translator translator) {
        Log
                .i(LOG_TAG, "RequestRead IN.nvitemid:" + nvitemid + " cmdid:" + cmdid +  " index:" + index + "itemId:" + itemId +
                        " translator:" + translator);
        try {
            DataObject communicator = DataObject.getSingleton();
            int i = 0;
            // A null index means 0; "3" becomes 3, while a non-numeric string throws
            // NumberFormatException, which the catch below logs, and nothing is sent.
            if (index != null) {
                i = Integer.parseInt(index);
            }
            int result = communicator.checkSendStatusGeneric(cmdid, nvitemid, i);
            // Only these three states are final; any other status, including one for a read still
            // in flight, causes the command to be sent again.
            if (result != DataObject.STATE_SEND_ALREADY_AND_SUCCESS
                    && result != DataObject.STATE_SEND_ALREADY_AND_FAILED
                    && result != DataObject.STATE_SEND_ALREADY_AND_NOT_SUPPORT) {
                // if no usable result yet, send command
                Log.i(LOG_TAG, "register translator:" + translator.getClass().getName() + " and item id:" + itemId
                        + " in current send record");
                // The record is filled before the command is generated so Response finds the
                // translator when the reply comes.
                mCurrentSendRecord.translator = translator;
                mCurrentSendRecord.itemId = itemId;
                communicator.generateReadCommandGeneric(cmdid, nvitemid, i);
            }
            else {
                // else return request
                // Notify caller to get the result
                if (itemId != 0) {
                    translator.retrieveItemAndUpdate(itemId, result);
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public void RequestRead(int cmdid, int nvitemid, int itemId, Translator translator) {
        RequestRead(cmdid, nvitemid, null, itemId, translator);
    }

    public void RequestWrite(int cmdid, int nvitemid, int itemId, Translator translator) {
        RequestWrite(cmdid, nvitemid, null, itemId, translator);
    }

    public void RequestWrite(int cmdid, int nvitemid, String index, int itemId, Translator translator) {
        try {
            DataObject communicator = DataObject.getSingleton();
            int i = 0;
            if (index != null) {
                i = Integer.parseInt(index);
            }
            // The write is only queued here; nothing reaches the device until Commit.
            communicator.storeSendItemGeneric(cmdid, nvitemid, i);
            changeItemValue(itemId, translator);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public void Commit(SettingValueUpdater updater) {
        try {
            DataObject communicator = DataObject.getSingleton();
            // Set before commit so returnCommit reports to this caller's updater.
            mUpdater = updater;
            communicator.commit();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }

    }

    public void returnCommit(int successNum, int errorNum) {
        mUpdater.updateCommitResult(successNum, errorNum);
    }

    public void returnDialog(String message) {
        mUpdater.returnDialog(message);
    }

    public static final int NULL_NVITEM_ID = -1;
    public static final int NULL_DMCMD_ID = -1;
    
    public void changeItemValue(int itemId, Translator trans) {
        if (itemId != 0) {
            trans.refreshGroupSettings();
        }
    }

    /**
     * Passes the reply status to the translator stored by the last RequestRead, then recycles the
     * record for the next read.
     */
    public void Response(int status) {
        Log.i(LOG_TAG, "response current translator:" + mCurrentSendRecord.translator.getClass().getName()
                + " and item id:" + mCurrentSendRecord.itemId);
        // Notify caller to get the result
        if (mCurrentSendRecord.itemId != 0) {
            mCurrentSendRecord.translator.retrieveItemAndUpdate(mCurrentSendRecord.itemId, status);
        }
        mCurrentSendRecord.recycle();
    }

    public void clearGPS(SettingValueUpdater updater) {
        // Stored first because updateClearGPSResult reports to mTempUpdater.
        mTempUpdater = updater;
        DataObject.getSingleton().clearGPS();
    }

    public void updateClearGPSResult(boolean success) {
        mTempUpdater.updateClearGPSResult(success);
    }

    public void setTempUpdater(SettingValueUpdater updater) {
        mTempUpdater = updater;
    }

    public void showRebootPrompt() {
        mTempUpdater.showRebootPrompt();
    }

    public void enterOTKSLPassWord(SettingValueUpdater updater, String password) {
        // Stored first because updateOTKSLAuthResult reports to mTempUpdater.
        mTempUpdater = updater;
        DataObject.getSingleton().enterOTKSLPassWord(password);
    }

    public void updateOTKSLAuthResult(boolean success) {
        mTempUpdater.updateOTKSLAuthResult(success);
    }

    /**
     * This and the methods below delegate straight to DataObject with no try/catch, so their
     * exceptions reach the caller.
     */
    public void clearStorage() {
        DataObject.getSingleton().clear();
    }

    public void executeRefurbish() {
        DataObject.getSingleton().executeRefurbishPowerSave();
    }

    public void PortRebootDevice() {
        DataObject.getSingleton().objRebootDevice();
    }

    public void executeRestore() {
        DataObject.getSingleton().executeRestorePowerSave();
    }

    public void resetAllRecordState() {
        DataObject.getSingleton().resetAllRecordState();
    }

    public void executeSCRTN() {
        DataObject.getSingleton().executeSCRTNPowerSave();
    }
}
