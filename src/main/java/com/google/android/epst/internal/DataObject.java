/*
 * Holds the records that are read from the phone or edited by the user, and drives their command
 * traffic through a static DataObjectHandler shared by all callers. A read goes from
 * generateReadCommandGeneric through the record's rule to the handler, and its reply comes back to
 * receivedReadCommandGeneric, which classifies the reply, lets the rule parse it, reports to Port
 * and wakes threads waiting on the record. A write is queued by storeSendItemGeneric together with
 * related records, and commit then asks the handler for an offline radio mode. When the phone
 * state listener later sees the radio out of service with executeCMDType set to RADIO_POWERSAVE,
 * commitAction sends the queued commands. Each write reply lands in receivedWriteCommandGeneric;
 * once no reply is pending, checkReceivedIsOver reports the counts and requests a reboot. Password
 * checks (MSL, OTKSL) and GPS clearing are single commands whose results go straight to Port.
 */
package com.google.android.epst.internal;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.epst.EPST;
import com.google.android.epst.Port;
import com.google.android.epst.Utility;
import com.google.android.epst.dmagent.DMAgentConnector;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.wimax.WiMaxController;
import com.google.android.epst.wimax.WiMaxRefurbish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

//Functionality of DataObject:

//1.Store all data written by user or read from phone
//2.Send read and write command to phone

public class DataObject {
    private static final String LOG_TAG = "DataObject";
    /**
     * Most logging below runs only when this is true, but some Log calls are unconditional and
     * always print.
     */
    private static boolean DBG = false;

    /**
     * Message codes that tell the handler which request or reply it is dealing with. Several
     * values match the radio mode selectors further down; for example 105 is both
     * EVENT_RIL_REQUEST_RADIO_POWER_SAVE_MODE and RADIO_POWERSAVE.
     */
    public static final int EVENT_RIL_REQUEST_PASSWORD = 100;
    public static final int EVENT_RIL_REQUEST_READ_STRINGTYPE = 101;
    public static final int EVENT_RIL_REQUEST_READ_INDEXTYPE = 102;
    public static final int EVENT_RIL_REQUEST_WRITE_STRINGTYPE = 103;
    public static final int EVENT_RIL_REQUEST_WRITE_INDEXTYPE = 104;
    public static final int EVENT_RIL_REQUEST_RADIO_POWER_SAVE_MODE = 105;
    public static final int EVENT_RIL_REQUEST_RADIO_RESET_MODE = 106;

    public static final int RADIO_OFF = 107;
    public static final int REBOOT = 108;
    public static final int EVENT_RIL_REQUEST_CLEAR_GPS = 109;
    public static final int EVENT_RIL_REQUEST_OTKSL = 110;
    public static final int EVENT_RIL_REQUEST_REFURBISH_RADIO_POWER_SAVE_MODE = 111;
    public static final int EVENT_RIL_REQUEST_REFURBISH_RADIO_REFURBISH = 112;
    public static final int EVENT_RIL_REQUEST_RESTORE_RADIO_POWER_SAVE_MODE = 113;
    public static final int EVENT_RIL_REQUEST_RESATORE_NAI_1 = 114;
    public static final int EVENT_RIL_REQUEST_RESATORE_SSLONG_1 = 115;
    public static final int EVENT_RIL_REQUEST_RESATORE_ACTIVITYUSER_1 = 116;

    /**
     * Event codes passed with generic read and write commands, so the handler can route each reply
     * to the read or the write receiver.
     */
    public static final int EVENT_RIL_DM_CMD_READ = 10001;
    public static final int EVENT_RIL_DM_CMD_WRITE = 10002;

    /**
     * Values kept in Record.failedstate and returned by checkSendStatusGeneric; STATE_NOT_SEND is
     * reported for a record whose command has not gone out yet.
     */
    public static final int STATE_SEND_ALREADY_AND_SUCCESS = 0;
    public static final int STATE_SEND_ALREADY_AND_FAILED = 1;
    public static final int STATE_SEND_ALREADY_AND_NOT_SUPPORT = 2;
    public static final int STATE_NOT_SEND = 3;
    public static final int STATE_NEED_WRITE = 4;
    public static final int STATUS_NO_RESPONSE = 5;

    /**
     * Selects how a read reply is parsed. NV item replies carry a four-character status suffix and
     * have their item id culled; DM command replies skip both steps.
     */
    public static final int TYPE_NVITEM = 0;
    public static final int TYPE_DMCMD = 1;

    /**
     * validateCommand compares the first ERR_CODE_LENGTH characters of a reply, and
     * validateStateOfNv compares the last ERR_NV_LENGTH characters.
     */
    private static final int ERR_CODE_LENGTH = 4;
    private static final int ERR_NV_LENGTH = 4;
    public static final int COMMAND_TIMEOUT_SEC = 30;
    public static final int COMMAND_LPM_TIMEOUT_SEC = 60; // 1 * 60 seconds
    /**
     * Reply header codes that validateCommand treats as a rejected command; any other header
     * passes.
     */
    private static final String ERR_BAD_COMMAND = "C813";
    private static final String ERR_BAD_PARAMETERS = "C814";
    private static final String ERR_BAD_LENGTH = "C815";
    private static final String ERR_BAD_SPC_MODE = "C842";
    private static final String ERR_BAD_SECURITY_MODE = "C847";

    /**
     * Status suffixes of NV item replies, mapped to failedstate values in validateStateOfNv.
     * ERR_NO_RESPONSE is also compared against whole replies to detect a timeout.
     */
    private static final String ERR_NV_INTERNAL_DMSS_USE = "0100";
    private static final String ERR_NV_NOT_RECOGN_CMD = "0200";
    private static final String ERR_NV_MEMORY_FULL = "0300";
    private static final String ERR_NV_CMD_FAILED = "0400";
    private static final String ERR_NV_NOT_SUPPORT = "0500";
    private static final String ERR_NV_NOT_EXIST_OR_BAD_PARAMS = "0600";
    private static final String ERR_NV_READ_ONLY = "0700";
    public static final String ERR_NO_RESPONSE = "FFFF";

    /**
     * Sent after ID_CMD_PREFIX. receiveMSL accepts a reply only when the parser's current command
     * id equals this value.
     */
    private static final String ID_CMD_MSL = "41";

    /**
     * Number of "0" characters that clearGPS appends after the command id.
     */
    private final int GPS_CLEAR_LENGTH = 16;

    private static final String ID_CMD_CLEAR_GPS = "E501";
    private static final String ID_CMD_PREFIX = "C8";
    private static final String ID_CMD_OTKSL = "D9";

    static final String resetNAIcommand = "C827D10101000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000001000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";

    static final String resetSSLONGcommand = "C827551F01000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    static final String resetActivityUsercommand = "C827D00100";
    static final String scrtncommand = "C8C912";
    static final String refurbishMode = "C8C901";

    static final String resetMode = "C8290200";

    static final String lowPowerMode = "C8290500";

    static final String offlineMode = "C8290100";

    public static final int NORMAL_TIMEOUT_SEC = 10;

    public static final int EVENT_LPM_TIMEOUT = 52;
    public static final int EVENT_READ_TIMEOUT = 50;
    public static final int EVENT_WRITE_TIMEOUT = 51;
    public static final int EVENT_REFURBISH_TIMEOUT = 53;
    public static final int EVENT_RESTORE_NAI_TIMEOUT = 54;
    public static final int EVENT_RESTORE_SSL_TIMEOUT = 55;
    public static final int EVENT_RESTORE_USER_TIMEOUT = 56;
    public static final int EVENT_SCRTN_TIMEOUT = 57;

    public static final int RADIO_POWERSAVE = 105;
    public static final int RADIO_RESET = 106;
    public static final int REFURBISH_RADIO_POWERSAVE = 111;
    public static final int REFURBISH_RADIO_REFURBISH = 112;
    public static final int RESTORE_RADIO_POWERSAVE = 113;
    public static final int RESTORE_RADIO_NAI = 114;

    public static final int NORMAL_OFFLINE_MODE = 151;

    public static final int RESTORE_OFFLINE_MODE = 152;

    public static final int REFURBISH_OFFLINE_MODE = 153;

    public static final int SCRTN_OFFLINE_MODE = 154;

    public static final int SCRTN_COMMAND = 155;

    public static final int EVENT_HTC_CDMA_REBOOT_TIMEOUT = 117;
    public static final int DIRECTLY_REBOOT = 150;
    public static final int EVENT_RIL_REQUEST_NORMAL_OFFLINE_MODE = 151;
    public static final int EVENT_RIL_REQUEST_RESTORE_OFFLINE_MODE = 152;
    public static final int EVENT_RIL_REQUEST_REFURBISH_OFFLINE_MODE = 153;
    public static final int EVENT_RIL_REQUEST_SCRTN_OFFLINE_MODE = 154;
    public static final int EVENT_RIL_REQUEST_SCRTN_COMMAND = 155;

    /**
     * Per-commit tallies reported by checkReceivedIsOver. clear does not reset them, so counts add
     * up across commits within this instance.
     */
    private int mFailedWriteCommand;
    private int mSuccessWriteCommand;

    private CmdParser mParser;
    private NvItemController mNvController;
    private DmCmdController mDmController;
    /**
     * Static, so every caller shares one handler; the constructor hands it the DM agent before the
     * connection is opened.
     */
    private static DataObjectHandler mCommandHandler = new DataObjectHandler();
    private ArrayList<StructBase> mBaseStructList = new ArrayList<StructBase>();
    private static RecordList mRecordList = RecordList.getSingleton();

    private static final String EMPTY_STRING = "";
    private static final String NV_SUCCESS = "0000";
    private static final String RESULT_MSL_CORRECT = "01";

    private static final String D_PASSWORD_REQUESST_ERROR = "unexpected password ";

    private static final String RESULT_OTKSL_CORRECT = "01";

    /**
     * Maps each written record to its outstanding commands, keyed by sequence number. The commit
     * counts as finished when this map becomes empty.
     */
    private HashMap<Record, HashMap<Integer, String>> mWriteCmdMap = new HashMap<Record, HashMap<Integer, String>>();

    /**
     * Records queued for writing, in the order they were first added and without duplicates (see
     * addToSendList).
     */
    private ArrayList<Record> mSendList = new ArrayList<Record>();
    /**
     * Read by the phone state listener to pick the action to run once the radio has gone out of
     * service.
     */
    public int executeCMDType;

    /**
     * Next sequence number for write commands; reset to 0 only by clear.
     */
    private int mCount = 0;
    private static DataObject mNewInstance = null;

    /**
     * Set by the listener once it has seen the out-of-service state.
     */
    private boolean bExecuteCmd = false;
    private DMAgentConnector gDMAgent = null;
    /**
     * Static, and true only after openConnection has succeeded in the constructor; onDestroy sets
     * it back to false.
     */
    public static boolean gbConnected = false;

    // /////////////////////////

    public static DataObject getSingleton() {
        // If singleton is not initialized, new a instance.
        if (DataObject.mNewInstance == null) {
            // The first call runs the constructor, which can block for about ten seconds while it
            // retries the DM agent connection.
            mNewInstance = new DataObject();
        }

        return mNewInstance;
    }

    private DataObject() {

        // The steps run in order, so an exception at any step leaves the later ones undone. For
        // example, a failed listener registration means the agent is never created.
        try {
            mParser = CmdParser.getSingleton();

            // The object is discarded; only the work done by its constructor is wanted.
            new StructInitializer();

            mNvController = NvItemController.getSingleton();
            mDmController = DmCmdController.getSingleton();

            // Register listener when EPST get started
            TelephonyManager mPhone = (TelephonyManager) EPST.mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Needs EPST.mContext to be set before the first getSingleton; a null context throws
            // and is swallowed by the catch below.
            mPhone.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);

            gDMAgent = new DMAgentConnector();
            mCommandHandler.setDMAgent(gDMAgent);
            if (DBG)
                Log.i(LOG_TAG, "gDMAgent.openConnection(1):" + gbConnected);
            int nCount = 0;
            // Retries once per second. Eleven attempts are made with ten sleeps between them,
            // since the failed attempt with nCount at 10 gives up instead of sleeping.
            while (gDMAgent.openConnection(gDMAgent.cmdTY3) == false) {
                Log.i(LOG_TAG, "nCount:" + nCount);
                // After the last attempt fails, the half-open agent is closed and construction
                // stops with gbConnected false, while the handler still holds the agent.
                if (nCount >= 10) {
                    if (gDMAgent != null) {
                        gDMAgent.closeConnection();
                        Log.i(LOG_TAG, "gDMAgent.closeConnection()");
                    }
                    gbConnected = false;
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Thread.sleep(1000).ERROR");
                }
                nCount++;
            }
            gbConnected = true;
            if (DBG)
                Log.i(LOG_TAG, "gDMAgent.openConnection(2):" + gbConnected);
        } catch (Exception ex) {
            if (DBG)
                Log.e(LOG_TAG, ex.getMessage());
        }
    }

    /**
     * The singleton stays in place, so a later getSingleton returns this instance without opening
     * a new connection.
     */
    public void onDestroy() {
        if (gDMAgent != null) {
            gDMAgent.closeConnection();
            gbConnected = false;
        }
    }

    /**
     * do commit with the result of write back
     */
    public void commit() throws Exception {
        if (DBG)
            Log.i(LOG_TAG, "commit write command");

        // With nothing queued anywhere, Port gets -1 for both counts and the radio is left alone.
        if (mSendList.isEmpty() && WiMaxController.getSingleton().isEmpty()) {
            Port.getSingleton().returnCommit(-1, -1);
        }
        else {
            // commit WiMax command
            if (!WiMaxController.getSingleton().isEmpty()) {
                // A WiMax commit failure is only logged; it neither stops the radio step nor
                // changes the counts Port receives.
                boolean bResult = WiMaxController.getSingleton().isCommit();
                if (!bResult)
                    Log.d(LOG_TAG, "WiMaxController commit result:" + bResult);
            }

            if (!mSendList.isEmpty()) {
                // Writes are not sent here. The offline request leads to the listener's
                // out-of-service callback, which calls commitAction when executeCMDType is
                // RADIO_POWERSAVE.
                mCommandHandler.radioMode(NORMAL_OFFLINE_MODE);
                Log.i(LOG_TAG, "write command to radio:NORMAL_OFFLINE_MODE");
            }
            else {
                // reboot immediately.
                mCommandHandler.radioMode(REBOOT);
                Log.i(LOG_TAG, "reboot device");
            }
        }
    }

    /**
     * Each record's rule may expand one edit into several commands. Every command gets the next
     * value of mCount as its sequence, so sequence numbers stay unique until clear resets the
     * counter. Each sent command waits in mWriteCmdMap under its record until its reply comes; a
     * record that gives no command counts as a failed write.
     */
    void commitAction() {
        ListIterator itr = mSendList.listIterator();
        while (itr.hasNext()) {
            Record record = (Record) itr.next();

            // The rule turns one record into zero or more command strings built from the record's
            // ids, index, request and custom attributes.
            String[] commandList = record.rule.onSendEditAction(record.dmCmdId, record.nvitemId,
                    record.index, record.request, record.customAttr);

            HashMap<Integer, String> sentCommands = new HashMap<Integer, String>();
            if (commandList.length > 0) {
                // The record's entry goes into the map before any of its commands is sent, so
                // every reply finds its record waiting there.
                mWriteCmdMap.put(record, sentCommands);
            } else {
                // A record that produces no command is counted as failed and never enters the map.
                mFailedWriteCommand++;
            }
            // Example: a record with two commands and mCount at 5 sends sequences 5 and 6 and
            // leaves mCount at 7.
            for (int i = 0; i < commandList.length; i++) {
                sentCommands.put(mCount, commandList[i]);
                mCommandHandler.sendWriteCmd(record, mCount++, commandList[i], EVENT_RIL_DM_CMD_WRITE);
            }
        }
        // with no reply to wait for, the commit ends here
        if (mWriteCmdMap.isEmpty()) {
            checkReceivedIsOver();
        }
    }

    public int checkSendStatusGeneric(int cmdid, int nvitemid, int index) {
        // -1 means no record matches the ids. Any failedstate other than failed, not supported or
        // no response, STATE_NEED_WRITE included, is reported as success once the record has been
        // sent.
        int status = -1;
        Record nvItemRecord = mRecordList.getByIdandIndex(cmdid, nvitemid, index);
        if (nvItemRecord != null) {
            if (nvItemRecord.isSend == true) {
                if (nvItemRecord.failedstate == STATE_SEND_ALREADY_AND_FAILED) {
                    if (DBG)
                        Log.d(LOG_TAG, "command is in failed list, item id is : " + nvitemid);
                    status = STATE_SEND_ALREADY_AND_FAILED;
                } else if (nvItemRecord.failedstate == STATE_SEND_ALREADY_AND_NOT_SUPPORT) {
                    status = STATE_SEND_ALREADY_AND_NOT_SUPPORT;
                } else if (nvItemRecord.failedstate == STATUS_NO_RESPONSE) {
                    status = STATUS_NO_RESPONSE;
                } else
                    status = STATE_SEND_ALREADY_AND_SUCCESS;
            } else
                status = STATE_NOT_SEND;
        }

        return status;
    }

    /*
     * Sends the read command built by the rule of the record that matches
     * the given command id, nvitem id and index.
     */
    public void generateReadCommandGeneric(int dmcmd, int nvitemid, int index) {
        String readMessage;
        // The lookup result is used without a null check, so the ids must match a record or a
        // NullPointerException reaches the caller.
        Record record = mRecordList.getByIdandIndex(dmcmd, nvitemid, index);

        // Marked as sent before the reply arrives, so checkSendStatusGeneric already reports it as
        // sent while the read is still in flight.
        record.isSend = true;
        IRule ruleFunc = record.rule;
        // The value returned by the rule's pre-send hook goes to the handler as an extra argument
        // with the read command.
        int arg = ruleFunc.onPreSendAction(record.customAttr);
        readMessage = ruleFunc.onSendViewAction(dmcmd, nvitemid, index, record.customAttr);
        if (DBG)
            Log.i(LOG_TAG, "record.name:" + record.name + " into preprocess map dmcmd:" + dmcmd);
        mCommandHandler.sendCmdGeneric(record, readMessage, EVENT_RIL_DM_CMD_READ, arg);
    }

    private void addToSendList(Record record) {
        // Duplicate detection relies on Record's equals, through ArrayList.contains.
        if (mSendList.contains(record) != true) {
            if (DBG)
                Log.i(LOG_TAG, "add nvitemrecord " + record.name + " into preprocess map");
            mSendList.add(record);
        } else
            if (DBG)
                Log.i(LOG_TAG, "struct " + record.name + " already add into preprocess map");
    }

    /*
     * when we write a nvitem, we also must write relation items to make
     * consistent status between them
     */
    public void storeSendItemGeneric(int cmdid, int nvitemid, int index) throws Exception {

        Record record = null;
        record = mRecordList.getByIdandIndex(cmdid, nvitemid, index);

        if (record != null) {
            // The state is set to success before anything is sent, so the record no longer reports
            // an earlier failure.
            if (record.failedstate != STATE_SEND_ALREADY_AND_SUCCESS) {
                record.failedstate = STATE_SEND_ALREADY_AND_SUCCESS;
            }
            addToSendList(record);

            // Only direct relations are followed. Each relation listener is told about the new
            // request, but only StructBase listeners whose record is found by name are queued as
            // well; relations of those records are not followed.
            ListIterator iterator = record.relation.listIterator();
            while (iterator.hasNext()) {
                DataChangeListener dcl = (DataChangeListener) iterator.next();
                dcl.onDataChange(record.request);
                if (dcl instanceof StructBase) {
                    Record relationRecord = mRecordList.getByName(((StructBase) dcl).mName);
                    if (relationRecord != null) {
                        addToSendList(relationRecord);
                    } else
                        if (DBG)
                            Log.e(LOG_TAG, "relation struct not found, the id of structure is "
                                    + ((StructBase) dcl).mCmdId);

                }
            }
        } else
            Log.e(LOG_TAG, "Get null record!!");

    }

    private boolean validateCommand(String command) {
        // The reply must have at least ERR_CODE_LENGTH characters, or substring throws. For
        // example, a reply starting "C814" gives false, while "FFFF" passes as valid.
        String errCode = command.substring(0, ERR_CODE_LENGTH);
        String errMsg = "";

        if (errCode.equals(ERR_BAD_COMMAND)) {
            errMsg = "bad command";
        } else if (errCode.equals(ERR_BAD_PARAMETERS)) {
            errMsg = "bad parameters";
        } else if (errCode.equals(ERR_BAD_LENGTH)) {
            errMsg = "bad code length";
        } else if (errCode.equals(ERR_BAD_SPC_MODE)) {
            errMsg = "bad spc mode";
        } else if (errCode.equals(ERR_BAD_SECURITY_MODE)) {
            errMsg = "bad security mode";
        }

        if (!errMsg.equals("")) {
            if (DBG)
                Log.e(LOG_TAG, "received command error, reason is " + errMsg
                        + "and the orginal message is " + command.substring(ERR_CODE_LENGTH));
            return false;
        }

        return true;
    }

    private int validateStateOfNv(String command) {
        String errMsg = "";
        // Only the last four characters are checked. For example, a reply ending "0500" gives
        // STATE_SEND_ALREADY_AND_NOT_SUPPORT, and an unlisted suffix such as "0900" gives
        // STATE_SEND_ALREADY_AND_FAILED.
        String errState = command.substring(command.length() - ERR_NV_LENGTH);
        int state = -1;

        if (errState.equals(NV_SUCCESS)) {
            state = STATE_SEND_ALREADY_AND_SUCCESS;
        } else if (errState.equals(ERR_NV_INTERNAL_DMSS_USE)) {
            state = STATE_SEND_ALREADY_AND_FAILED;
            errMsg = "internal dmss used";
        } else if (errState.equals(ERR_NV_NOT_RECOGN_CMD)) {
            state = STATE_SEND_ALREADY_AND_FAILED;
            errMsg = "can't recognize command";
        } else if (errState.equals(ERR_NV_MEMORY_FULL)) {
            state = STATE_SEND_ALREADY_AND_FAILED;
            errMsg = "memory is full";
        } else if (errState.equals(ERR_NV_CMD_FAILED)) {
            state = STATE_SEND_ALREADY_AND_FAILED;
            errMsg = "command is fail";
        } else if (errState.equals(ERR_NV_NOT_SUPPORT)) {
            state = STATE_SEND_ALREADY_AND_NOT_SUPPORT;
            errMsg = "not support this command";
        } else if (errState.equals(ERR_NV_NOT_EXIST_OR_BAD_PARAMS)) {
            state = STATE_SEND_ALREADY_AND_NOT_SUPPORT;
            errMsg = "bad command parameters or not exists";
        } else if (errState.equals(ERR_NV_READ_ONLY)) {
            state = STATE_SEND_ALREADY_AND_FAILED;
            errMsg = "memeory is read only";
        } else if (errState.equals(ERR_NO_RESPONSE)) {
            state = STATUS_NO_RESPONSE;
            errMsg = "No respone!!";
        } else {
            state = STATE_SEND_ALREADY_AND_FAILED;
            errMsg = "command error with non-knowing reason";
        }

        // Every branch but success sets errMsg, so each failed state is logged when DBG is on.
        if (!errMsg.equals("")) {
            if (DBG)
                Log.e(LOG_TAG, "command state is error, reason is " + errMsg);
        }

        return state;
    }

    void receivedReadCommandGeneric(boolean result, String responseCmd, int type, int appendInfo,
            Record record) {
        if (DBG)
			Log.i(LOG_TAG, "receivedReadCommandGeneric:IN");

        Port port = Port.getSingleton();
        int status = -1;
        boolean validateCommand = validateCommand(responseCmd);
            // With no separate response object the request object itself is used, so a successful
            // read overwrites the request's content.
            if (record.response == null) {
                record.response = record.request;
            }
            // The exact ERR_NO_RESPONSE string is checked before NV parsing. DM commands skip the
            // suffix check and rely on the header check and the rule's verdict.
            if (responseCmd.equals(ERR_NO_RESPONSE))
                status = STATUS_NO_RESPONSE;
            else if (record.type == TYPE_NVITEM)
                status = validateStateOfNv(responseCmd);
            else // Set Status as STATE_SEND_ALREADY_AND_SUCCESS if Record Type
                // is TYPE_DMCMD
                status = STATE_SEND_ALREADY_AND_SUCCESS;

            // An error header fails the read; otherwise the rule is asked only when the status
            // check passed, and its return value replaces the status.
            if (!validateCommand)
                status = STATE_SEND_ALREADY_AND_FAILED;
            else if (status == STATE_SEND_ALREADY_AND_SUCCESS)
                status = record.rule.onReceivedReadMessage(type, responseCmd, appendInfo,
                        record.response, record.customAttr);

            // isResponse is set whatever the outcome, so a failed or timed-out read also counts as
            // answered.
            record.isResponse = true;
            // The rule may return any int. Anything outside the four reply states, such as -1 or
            // STATE_NEED_WRITE, is stored as failed; for example, a rule returning 4 makes the
            // record failed.
            if (status == STATE_SEND_ALREADY_AND_SUCCESS || status == STATE_SEND_ALREADY_AND_NOT_SUPPORT || status == STATE_SEND_ALREADY_AND_FAILED ||status == STATUS_NO_RESPONSE )
                {
                record.failedstate = status;
            }
            else
            {
				status = STATE_SEND_ALREADY_AND_FAILED;
                record.failedstate = status;
            }

            if (status == STATE_SEND_ALREADY_AND_SUCCESS) {
                // Only a successful read updates the record: the parsed payload, with the NV item
                // id culled for NV items, is stored and read back into the response structure.
                String purecmd = CmdParser.getSingleton().resolve(responseCmd);
                if (record.type == TYPE_NVITEM) {
                    purecmd = CmdParser.getSingleton().cullingNvItemId(purecmd);
                }
                record.response.setCmd(purecmd);
                record.response.read();
            }

        // Port hears the status before waiting threads wake, so both see the record already
        // updated.
        port.Response(status);

        // notifyAll needs the record's monitor, and it wakes any thread waiting on this record for
        // the read to finish.
        synchronized (record) {
            if (DBG)
                Log.d(LOG_TAG, "command " + record.name + " " + record.toString() + " process done");
            record.notifyAll();
        }
    }

    /**
     * receive and check write command to see if it is right
     */
    public void receivedWriteCommandGeneric(boolean result, String responseCmd, int sequence,
            Record record) {
        try {
            // A failed transport, a missing record (thrown and caught below) and a rule exception
            // each count as one failed write, and the reply is still removed from the pending map.
            if (result == true) {
                if (record == null)
                    throw new NullPointerException("received command is not attach Record");

                boolean status = record.rule.onReceivedWriteMessage(responseCmd, record.customAttr);

                if (status == true) {
                    mSuccessWriteCommand++;
                } else {
                    mFailedWriteCommand++;
                }
            } else {
                mFailedWriteCommand++;
            }
        } catch (Exception ex) {
            if (DBG)
                Log.e(LOG_TAG, ex.getMessage());
            mFailedWriteCommand++;
        }

        // The reply's command leaves its record's entry, and a record with none left leaves the
        // map. A write timeout carries no sequence: the replies still awaited will not come.
        HashMap<Integer, String> sentCommands = mWriteCmdMap.get(record);
        if (ERR_NO_RESPONSE.equals(responseCmd) && !result) {
            mWriteCmdMap.clear();
        } else if (sentCommands != null) {
            sentCommands.remove(sequence);
            if (sentCommands.isEmpty()) {
                mWriteCmdMap.remove(record);
            }
        }

        checkReceivedIsOver();
    }

    private void checkReceivedIsOver() {
        // check if all received all send command
        Port port = Port.getSingleton();

        // Runs after every write reply, but finishes the commit only when no command is still
        // awaited. The handler is closed and the stored data cleared before the counts are
        // returned.
        if (mWriteCmdMap.isEmpty())
        {
            mCommandHandler.close();

            port.clearStorage();
            mDmController.clear();
            mNvController.clear();

            port.returnCommit(mSuccessWriteCommand, mFailedWriteCommand);
            // reboot after the commit result is returned
            mCommandHandler.radioMode(REBOOT);
        }
    }

    public void returnDialog(String iMessage) {
        Port.getSingleton().returnDialog(iMessage);
    }

    public boolean isPhoneInService() {
        return mCommandHandler.isPhoneInService();
    }

    /**
     * called when user input MSL code it is very simple, just encode and send
     * 
     * @param pw the user input code
     */
    public void sendMSL(String pw) {
        // The converted password must be exactly 12 characters; otherwise Port gets a failed
        // result at once and nothing is sent.
        String commandToString = Utility.ASCIIToString(pw);

        if ((commandToString.equals(EMPTY_STRING) == false)
                && (commandToString.length() == 12)) {
            // The command is ID_CMD_PREFIX, then ID_CMD_MSL, then the converted password.
            String command = ID_CMD_PREFIX + ID_CMD_MSL;

            // never sweep cmdid "41" for it is only for confirm msl correct
            command += commandToString;

            mCommandHandler.sendCmd(mCommandHandler, EVENT_RIL_REQUEST_PASSWORD, command);
        } else {
            Port.getSingleton().passWordResult(false);
        }
    }

    void receiveMSL(boolean result, String responseCmd) {
        Port port = Port.getSingleton();
        try {
            // A false transport result goes to Port unchanged, without parsing.
            if (result == true) {
                String purecmd = mParser.resolve(responseCmd);
                // A reply counts as correct only if it is for the MSL command and its first two
                // characters are "01". A reply that cannot be parsed fails the check.
                if (mParser.getCurCmdId().equals(ID_CMD_MSL)) {
                    String code = purecmd.substring(0, 2);
                    if (code.equals(RESULT_MSL_CORRECT)) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                    if (DBG)
                        Log.e(LOG_TAG, D_PASSWORD_REQUESST_ERROR);
                }
            }

            port.passWordResult(result);
        } catch (Exception ex) {
            if (DBG)
                Log.e(LOG_TAG, ex.getMessage());
            port.passWordResult(false);
        }
    }

    public void enterOTKSLPassWord(String password) {
        String command = Utility.ASCIIToString(password);
        // Same 12-character rule as sendMSL. A bad input is reported through passWordResult, not
        // updateOTKSLAuthResult.
        if ((command.equals(EMPTY_STRING) == false) && command.length() == 12) {
            String send = ID_CMD_PREFIX + ID_CMD_OTKSL;
            send += command;
            mCommandHandler.sendCmd(mCommandHandler, EVENT_RIL_REQUEST_OTKSL, send);
        } else {
            Port.getSingleton().passWordResult(false);
        }
    }

    void updateOTKSLAuthResult(boolean result, String responseCmd) {
        Port port = Port.getSingleton();

        try {
            if (result == true) {
                String purecmd = mParser.resolve(responseCmd);
                // Same check as for MSL, but against the OTKSL command id. A reply for any other
                // command, or one that cannot be parsed, is rejected.
                if (mParser.getCurCmdId().equals(ID_CMD_OTKSL)) {
                    String code = purecmd.substring(0, 2);
                    if (code.equals(RESULT_OTKSL_CORRECT)) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                    if (DBG)
                        Log.e(LOG_TAG, D_PASSWORD_REQUESST_ERROR);
                }
            }

            port.updateOTKSLAuthResult(result);
        } catch (Exception ex) {
            if (DBG)
                Log.e(LOG_TAG, ex.getMessage());
            port.updateOTKSLAuthResult(false);
        }
    }

    public void clearGPS() {
        // The result is ID_CMD_PREFIX, then ID_CMD_CLEAR_GPS, then 16 zeros: 22 characters in all.
        String command = ID_CMD_PREFIX + ID_CMD_CLEAR_GPS;
        for (int i = 0; i < GPS_CLEAR_LENGTH; i++) {
            command += "0";
        }

        mCommandHandler.sendCmd(mCommandHandler, EVENT_RIL_REQUEST_CLEAR_GPS, command);
    }

    void clearGPSResult(boolean result, String command) {
        Port port = Port.getSingleton();

        // Success needs a true result and a reply starting with the same prefix and id that
        // clearGPS sent; the rest of the reply is not examined.
        if ((result == true) && (command != null)) {
            if (command.startsWith(ID_CMD_PREFIX + ID_CMD_CLEAR_GPS)) {
                port.updateClearGPSResult(true);
            } else {
                port.updateClearGPSResult(false);
            }
        } else {
            port.updateClearGPSResult(false);
        }
    }

    void showRebootPrompt() {
        Port.getSingleton().showRebootPrompt();
    }

    /**
     * Should run between commits so that sequence numbers restart at 0 and no queued record or
     * pending reply carries over; the success and failure tallies are left as they are.
     */
    public void clear() {
        mCommandHandler.writeTitle = false;
        if (mSendList != null) {
            mSendList.clear();
        }
        if (mBaseStructList != null) {
            mBaseStructList.clear();
        }
        if (mWriteCmdMap != null) {
            mWriteCmdMap.clear();
        }
        mCount = 0;
    }

    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        // -----------------------------------------------------------------------------
        public void onServiceStateChanged(ServiceState serviceState) {
            // Service states other than out of service are only logged.
            Log.d(LOG_TAG, "onServiceStateChanged:" + serviceState.getState());
            // ServiceState.STATE_OUT_OF_SERVICE is treated as the radio having reached low power
            // mode. The pending work is chosen by executeCMDType, so that field must be set before
            // the radio mode change is requested, or the callback only logs a failure.
            if (serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE) {
                Log.d(LOG_TAG, "execute command after LPM:1");
                bExecuteCmd = true;
                // remove LPM timeout
                mCommandHandler.removeTimeout(DataObject.EVENT_LPM_TIMEOUT);
                Log.d(LOG_TAG, "powerSaveModeListener.section.Remove LPM timeout!!");

                // The callback leaves executeCMDType unchanged, so another out-of-service report
                // runs the same branch again unless other code changes the field.
                if (executeCMDType == RADIO_POWERSAVE) {
                    if (DBG)
                        Log.d(LOG_TAG, "execute command EVENT_RIL_REQUEST_RADIO_POWER_SAVE_MODE after LPM");
                    commitAction();
                } else if (executeCMDType == REFURBISH_RADIO_POWERSAVE) {
                    if (DBG)
                        Log
                                .d(LOG_TAG,
                                        "execute command EVENT_RIL_REQUEST_REFURBISH_RADIO_POWER_SAVE_MODE after LPM");
                    executeRefurbishCmd();
                } else if (executeCMDType == RESTORE_RADIO_POWERSAVE) {
                    if (DBG)
                        Log
                                .d(LOG_TAG,
                                        "execute command EVENT_RIL_REQUEST_RESTORE_RADIO_POWER_SAVE_MODE after LPM");
                    executeRestoreCmd();
                } else if (executeCMDType == SCRTN_OFFLINE_MODE) {
                    if (DBG)
                        Log.d(LOG_TAG, "execute command EVENT_RIL_REQUEST_SCRTN_OFFLINE_MODE after LPM");
                    executeSCRTNCmd();
                } else
                    Log.e(LOG_TAG, "Fail");
            }
        }
    };

    // enter offline mode before refurbish
    public void executeRefurbishPowerSave() {
        // First step of refurbishing; the listener runs executeRefurbishCmd when executeCMDType is
        // REFURBISH_RADIO_POWERSAVE.
        mCommandHandler.radioMode(REFURBISH_OFFLINE_MODE);
    }

    // do refurbish
    public void executeRefurbishCmd() {
        // clear WiMAX cold boot data
        clearWiMaxColdBoot();
        // The WiMax data is cleared before the radio refurbish is requested.
        mCommandHandler.radioMode(REFURBISH_RADIO_REFURBISH);
    }

    public void objRebootDevice() {
        // Uses DIRECTLY_REBOOT, a different selector from the REBOOT requested after commits.
        mCommandHandler.radioMode(DIRECTLY_REBOOT);
    }

    // enter offline mode before restore
    public void executeRestorePowerSave() {
        // First step of restoring; the listener runs executeRestoreCmd when executeCMDType is
        // RESTORE_RADIO_POWERSAVE.
        mCommandHandler.radioMode(RESTORE_OFFLINE_MODE);
    }

    // do restore
    public void executeRestoreCmd() {
        mCommandHandler.radioMode(RESTORE_RADIO_NAI);
    }

    public void resetAllRecordState() {
        mNvController.resetAllRecordState();
    }

    // enter offline mode before SCRTN
    public void executeSCRTNPowerSave() {
        // Passes SCRTN_OFFLINE_MODE, the same value the listener checks before it calls
        // executeSCRTNCmd.
        mCommandHandler.radioMode(SCRTN_OFFLINE_MODE);
    }

    // do SCRTN
    public void executeSCRTNCmd() {
        mCommandHandler.radioMode(SCRTN_COMMAND);
    }

    private void clearWiMaxColdBoot() {
        // Any pending WiMax changes are committed after the refurbish call; a failed commit is
        // only logged.
        WiMaxRefurbish.exeRefurbish();
        if (!WiMaxController.getSingleton().isEmpty()) {
            boolean bResult = WiMaxController.getSingleton().isCommit();
            if (!bResult)
                Log.d(LOG_TAG, "WiMaxController commit result:" + bResult);
        }
    }
}
