/*
 * Routes DM agent replies and timeout events to the DataObject singleton on this Handler's thread.
 * Outgoing commands go through sendCmd, sendCmdGeneric or sendWriteCmd. Each calls the connector
 * synchronously, wraps the returned string in an AsyncResult and posts it back to this handler
 * under the request's what code, often after arming a delayed timeout through postTimeOutHandler.
 * handleMessage then cancels the matching timeout and passes the result to DataObject; if the
 * timeout fires first, it reports ERR_NO_RESPONSE or shows a prompt string instead. The generic
 * senders and the read/write timeout branches share gTimeOutRecord, and radioMode picks the
 * command and timeout for each radio mode.
 */
package com.google.android.epst.internal;

import android.content.Intent;
import android.os.AsyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.ICheckinService;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.provider.Settings;
import android.util.Log;

import com.android.internal.telephony.ITelephony;
import com.android.internal.telephony.Phone;
import com.google.android.epst.EPST;
import com.google.android.epst.EpstBroadcastReceiver;
import com.google.android.epst.R;
import com.google.android.epst.Utility;
import com.google.android.epst.dmagent.DMAgentConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class DataObjectHandler extends Handler {

	private final static String LOG_TAG = "DataObjectHandler";
	/**
	 * Directory of the debug log file that atLog appends to.
	 */
	private final static String PATH = "/data/data/com.google.android.epst/files/";
	private final static String FILENAME = "AtDbg.txt";
	/**
	 * Gates verbose logging, and also whether atLog writes anything and whether close closes the
	 * stream.
	 */
	private static boolean DBG = false;	
	/**
	 * Static, so one connector set through setDMAgent serves every instance; each sender checks it
	 * for null before use.
	 */
	private static DMAgentConnector gDMAgent = null;
	/**
	 * Text that checkReceiveObject adds to its debug error message.
	 */
	private static final String D_NO_RESPONSE_STRING = "no response string";
	private static final String D_NO_RESULT_OBJECT = "no result object";

	/**
	 * Opened lazily by the first atLog call made while DBG is on, and closed by close().
	 */
	private FileOutputStream mLogOut;
	/**
	 * Set once the log file is open and its header written, so each instance writes the header
	 * only once.
	 */
	boolean writeTitle = false;
	/**
	 * Record of the latest generic read or write send; the read and write timeout branches report
	 * failure against it, so only the most recent record is failed.
	 */
	private Record gTimeOutRecord;
	/**
	 * Event code of the most recently armed timeout; 0 until postTimeOutHandler arms one.
	 */
	private int gTimeOutMode = 0;	//0:nothing

	
	/**
	 * Fixed device paths plus a reboot helper that runs the reboot binary through su as a separate
	 * process.
	 */
	static private class Device {
		public static final String REBOOT_COMMAND = "/system/bin/reboot";
		public static final String SUDO = "/system/xbin/su 0 ";
		public static final String SU = "/system/xbin/su";
		public static final String DAT_DIR = "/data/";
		public static final String LIB_DIR = "/data/lib/";
		public static final String BIN_DIR = "/data/bin/";
		public static final String TMP_DIR = "/sqlite_stmt_journals/";
		public static void reboot() {
			final String cmd = REBOOT_COMMAND;
			try {
				if(DBG){
					Log.i(LOG_TAG, "reboot-cmd:"+ SUDO + cmd);
				}
				// exec returns as soon as the process starts; IO and security failures are
				// swallowed and logged only with DBG.
				Runtime.getRuntime().exec( SUDO + cmd);
			} catch (IOException ex) {
				if(DBG){
					Log.e(LOG_TAG, ex.getMessage());
				}				
			} catch (SecurityException ex) {
				if(DBG){
					Log.e(LOG_TAG, ex.getMessage());
				}			
			}
		}
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(DBG) Log.i(LOG_TAG,"handleMessage:IN");
		// The delayed reboot posted by radioMode(REBOOT) is handled before the DataObject singleton
		// is fetched.
		if(msg.what == DataObject.EVENT_HTC_CDMA_REBOOT_TIMEOUT){
			Log.i(LOG_TAG,"EVENT_HTC_CDMA_REBOOT_TIMEOUT");
			intentReboot();
		}else{
			// Fetched for each message rather than kept in a field.
			DataObject process = DataObject.getSingleton();
			// Timeout events carry no obj, so they are tested here, before the AsyncResult cast
			// below.
			if(msg.what == DataObject.EVENT_READ_TIMEOUT){
				Log.i(LOG_TAG,"handleMessage in EVENT_READ_TIMEOUT.");
				// A read timeout reports failure for the record saved by sendCmdGeneric, with
				// ERR_NO_RESPONSE as the response, so the waiting caller is released.
				process.receivedReadCommandGeneric(false, DataObject.ERR_NO_RESPONSE,0, 0, gTimeOutRecord);
			}else if(msg.what == DataObject.EVENT_WRITE_TIMEOUT){
				Log.i(LOG_TAG,"handleMessage in EVENT_WRITE_TIMEOUT.");
				process.receivedWriteCommandGeneric(false, DataObject.ERR_NO_RESPONSE,0, gTimeOutRecord);
			}else if(msg.what == DataObject.EVENT_LPM_TIMEOUT){
				// The LPM, refurbish, SCRTN and three restore timeouts do not fail a record; each
				// looks up its localized failure string and shows it through returnDialog.
				String nMessage = Utility.getSingleton().getResourceString(R.string.prompt_cant_lpm).toString();
				Log.i(LOG_TAG,"handleMessage in EVENT_LPM_TIMEOUT." + nMessage);
				process.returnDialog(nMessage);
			}else if(msg.what == DataObject.EVENT_REFURBISH_TIMEOUT){
				String nMessage = Utility.getSingleton().getResourceString(R.string.prompt_cant_refurbish).toString();
				Log.i(LOG_TAG,"handleMessage in EVENT_REFURBISH_TIMEOUT." + nMessage);
				process.returnDialog(nMessage);
			}else if(msg.what == DataObject.EVENT_SCRTN_TIMEOUT){
				String nMessage = Utility.getSingleton().getResourceString(R.string.prompt_cant_scrtn).toString();
				Log.i(LOG_TAG,"handleMessage in EVENT_SCRTN_TIMEOUT." + nMessage);
				process.returnDialog(nMessage);
			}else if(msg.what == DataObject.EVENT_RESTORE_NAI_TIMEOUT){
				String nMessage = Utility.getSingleton().getResourceString(R.string.prompt_cant_restore_nai).toString();
				Log.i(LOG_TAG,"handleMessage in EVENT_RESTORE_NAI_TIMEOUT." + nMessage);
				process.returnDialog(nMessage);
			}else if(msg.what == DataObject.EVENT_RESTORE_SSL_TIMEOUT){
				String nMessage = Utility.getSingleton().getResourceString(R.string.prompt_cant_restore_ssl).toString();
				Log.i(LOG_TAG,"handleMessage in EVENT_RESTORE_SSL_TIMEOUT." + nMessage);
				process.returnDialog(nMessage);
			}else if(msg.what == DataObject.EVENT_RESTORE_USER_TIMEOUT){
				String nMessage = Utility.getSingleton().getResourceString(R.string.prompt_cant_restore_user).toString();
				Log.i(LOG_TAG,"handleMessage in EVENT_RESTORE_USER_TIMEOUT." + nMessage);
				process.returnDialog(nMessage);
			}else{
				// Any other code must carry an AsyncResult with a non-null result; otherwise the
				// message is only logged and dropped.
				if (msg == null || msg.obj == null || ((AsyncResult)(msg.obj)).result == null)
				{
					Log.e(LOG_TAG, "msg == null");
				}
				else {
					atLog("Rx:+HTC_DM=" + ((AsyncResult) (msg.obj)).result.toString());
					String command = null;
					AsyncResult ar = (AsyncResult) (msg.obj);
					// command stays null when the check fails, for example when ar carries an
					// exception, so receivers get false together with null.
					boolean rpsObjectResult = checkReceiveObject(ar);
					if (rpsObjectResult){
						command = ar.result.toString();
					}
					// What codes not listed below are ignored after logging.
					switch (msg.what) {
					case DataObject.EVENT_RIL_REQUEST_PASSWORD:	// MSL response
						if(DBG){
							Log.i(LOG_TAG, "received msl result");
						}
						process.receiveMSL(rpsObjectResult, command);
					break;

					case DataObject.EVENT_RIL_REQUEST_RADIO_POWER_SAVE_MODE:
					case DataObject.EVENT_RIL_REQUEST_NORMAL_OFFLINE_MODE:
						Log.i(LOG_TAG, "radio power save mode");
						// As in the other sections, the action waits for DataObject's service-state
						// listener while the radio is still on, and is committed at once when it is
						// already off.
						if(isPhoneInService()){
							process.executeCMDType = DataObject.RADIO_POWERSAVE;
						}else{						
							// Only this path cancels the LPM timeout that radioMode armed; on the
							// waiting path it stays armed.
							removeMessages(DataObject.EVENT_LPM_TIMEOUT);
							Log.d(LOG_TAG,"Normal section.Remove LPM timeout!!");
							process.commitAction();
						}
						break;

					// No follow-up action for a reset reply.
					case DataObject.EVENT_RIL_REQUEST_RADIO_RESET_MODE:
						if(DBG) Log.i(LOG_TAG, "radio power reset");
						break;
						
					case DataObject.EVENT_RIL_REQUEST_CLEAR_GPS:
						if(DBG){
							Log.i(LOG_TAG, "received clear gps result");
						}
						process.clearGPSResult(rpsObjectResult, command);
						// The delayed reboot is scheduled whether or not the GPS clear succeeded.
						radioMode(DataObject.REBOOT);
						break;
					case DataObject.EVENT_RIL_REQUEST_OTKSL:	// OTKSL authentication response
						process.updateOTKSLAuthResult(rpsObjectResult, command);
						break;
					case DataObject.EVENT_RIL_REQUEST_REFURBISH_RADIO_POWER_SAVE_MODE:
					case DataObject.EVENT_RIL_REQUEST_REFURBISH_OFFLINE_MODE:
						Log.i(LOG_TAG, "refurbish:radio power save mode -executeRefurbishCmd");
						if(isPhoneInService()){
							process.executeCMDType = DataObject.REFURBISH_RADIO_POWERSAVE;
						}else{
							removeMessages(DataObject.EVENT_LPM_TIMEOUT);
							Log.d(LOG_TAG,"Refurbish section.Remove LPM timeout!!");
							process.executeRefurbishCmd();
						}
						break;
					case DataObject.EVENT_RIL_REQUEST_REFURBISH_RADIO_REFURBISH:
						// The refurbish reply is acted on without checking rpsObjectResult: the
						// timeout is cancelled and coldboot requests a master clear through the
						// checkin service.
						removeMessages(DataObject.EVENT_REFURBISH_TIMEOUT);
						Log.i(LOG_TAG, "remove refurbish tomeout");
						coldboot();
						Log.e(LOG_TAG,"The coldboot function failed!!!!!Please check in");
						break;
					case DataObject.EVENT_RIL_REQUEST_RESTORE_RADIO_POWER_SAVE_MODE:
					case DataObject.EVENT_RIL_REQUEST_RESTORE_OFFLINE_MODE:
						Log.i(LOG_TAG, "restore:radio power save mode -execute restore Cmd");
						if(isPhoneInService()){
							process.executeCMDType = DataObject.RESTORE_RADIO_POWERSAVE;
						}else{
							removeMessages(DataObject.EVENT_LPM_TIMEOUT);
							Log.d(LOG_TAG,"Restore section.Remove LPM timeout!!");	
							process.executeRestoreCmd();
						}
						break;	
					case DataObject.EVENT_RIL_REQUEST_RESATORE_NAI_1:
						removeMessages(DataObject.EVENT_RESTORE_NAI_TIMEOUT);
						Log.i(LOG_TAG, "remove EVENT_RESTORE_NAI_TIMEOUT tomeout");
						// Restore runs as a chain: each reply cancels its own timeout, sends the
						// next step and arms the next timeout (NAI to SSLONG to activity user).
						sendCmd(this, DataObject.EVENT_RIL_REQUEST_RESATORE_SSLONG_1, DataObject.resetSSLONGcommand);
						Log.i(LOG_TAG,"Send EVENT_RESTORE_SSL_TIMEOUT and add SSLong timeout feature");
						// A timeout of 0 selects the 30-second default that postTimeOutHandler
						// uses for restore steps.
						postTimeOutHandler(DataObject.EVENT_RESTORE_SSL_TIMEOUT, 0);
						break;
					case DataObject.EVENT_RIL_REQUEST_RESATORE_SSLONG_1:
						removeMessages(DataObject.EVENT_RESTORE_SSL_TIMEOUT);
						Log.i(LOG_TAG, "remove EVENT_RESTORE_SSL_TIMEOUT tomeout");
						sendCmd(this, DataObject.EVENT_RIL_REQUEST_RESATORE_ACTIVITYUSER_1, DataObject.resetActivityUsercommand);
						Log.i(LOG_TAG,"Send EVENT_RESTORE_USER_TIMEOUT and add User timeout feature");
						postTimeOutHandler(DataObject.EVENT_RESTORE_USER_TIMEOUT, 0);						
						break;
					case DataObject.EVENT_RIL_REQUEST_RESATORE_ACTIVITYUSER_1:
						removeMessages(DataObject.EVENT_RESTORE_USER_TIMEOUT);
						Log.i(LOG_TAG, "remove EVENT_RESTORE_USER_TIMEOUT tomeout");
						Log.i(LOG_TAG, "DataObject.REBOOT");
						process.showRebootPrompt();
						// Arms the delayed reboot after the reboot prompt is shown.
						radioMode(DataObject.REBOOT);
					break;
					case DataObject.EVENT_RIL_REQUEST_SCRTN_OFFLINE_MODE:
						Log.i(LOG_TAG, "EVENT_RIL_REQUEST_SCRTN_OFFLINE_MODE IN");
						if(isPhoneInService()){
							process.executeCMDType = DataObject.SCRTN_OFFLINE_MODE;
						}else{
							removeMessages(DataObject.EVENT_LPM_TIMEOUT);
							Log.d(LOG_TAG,"SCRTN section.Remove LPM timeout!!");							
							process.executeSCRTNCmd();
						}
					break;
					case DataObject.EVENT_RIL_REQUEST_SCRTN_COMMAND:
						Log.i(LOG_TAG, "EVENT_RIL_REQUEST_SCRTN_COMMAND IN");
						removeMessages(DataObject.EVENT_SCRTN_TIMEOUT);
						Log.d(LOG_TAG,"SCRTN section.Remove EVENT_SCRTN_TIMEOUT!!");							
						// The SCRTN reply ends the same way as the restore chain: reboot prompt
						// first, then the delayed reboot.
						process.showRebootPrompt();
						radioMode(DataObject.REBOOT);
					break;					
					case DataObject.EVENT_RIL_DM_CMD_READ:	// generic read reply
						// removeMessages drops every pending read timeout, which assumes only one
						// generic read is outstanding at a time.
						removeMessages(DataObject.EVENT_READ_TIMEOUT);
						// The record travels in userObj so the reply is matched to the command
						// that sent it; arg1 carries the rule's onPreSendAction result.
						process.receivedReadCommandGeneric(rpsObjectResult, command, msg.what, msg.arg1, (Record)ar.userObj);
						break;
					case DataObject.EVENT_RIL_DM_CMD_WRITE:	// generic write reply
						removeMessages(DataObject.EVENT_WRITE_TIMEOUT);
						// arg1 here is the sequence number that sendWriteCmd stored.
						process.receivedWriteCommandGeneric(rpsObjectResult, command,msg.arg1, (Record)ar.userObj);
						break;	
					}
				}
			}
		}
	}
	
	/**
	 * Nothing is sent unless DM agent support is on, a connector is set and DataObject reports
	 * connected; the last two cases are only logged. The connector returns the reply directly, so
	 * it is posted to this handler as a message with code what and handled later in handleMessage.
	 */
	void sendCmd(Handler originatingThread, int what, String cmdtoSend){
		if(DBG){
			Log.i(LOG_TAG,"sendCmd:" + cmdtoSend.toString());
		}
		if (!EpstBroadcastReceiver.gbSupportDMAgent)
		{
			// nothing to send without DM agent support
		}else if(gDMAgent == null){
			Log.e(LOG_TAG, "gDMAgent is null!!");
		}else if(!DataObject.gbConnected){
			Log.e(LOG_TAG, "DMAgent hasn't connected yet!!");
		}else {
			Message msg = Message.obtain(this, what);
			AsyncResult ar = new AsyncResult(null, null, null);			
			ar.result = gDMAgent.sendCommand(cmdtoSend);
			if(DBG){
				Log.i(LOG_TAG,"ar.result:"+ ar.result.toString());
			}
			msg.obj = ar;
			this.sendMessage(msg);
			if(DBG){
				Log.i(LOG_TAG,"sendMessage");
			}
		}
		
	}
	
	/**
	 * Saves obj for the timeout branches and arms EVENT_READ_TIMEOUT, with a 10-second default,
	 * before sending. The reply is posted with obj in userObj and appendInfo in arg1, and the
	 * caller then blocks in obj.wait() until another thread calls notify on obj.
	 */
	void sendCmdGeneric(Record obj, String cmdtoSend, int type, int appendInfo){
		if(DBG){
			Log.i(LOG_TAG,"sendCmdGeneric:" + cmdtoSend.toString());
		}
		if (!EpstBroadcastReceiver.gbSupportDMAgent)
		{
			// nothing to send without DM agent support
		}else if(gDMAgent == null){
			Log.e(LOG_TAG, "gDMAgent is null!!");
		}else if(!DataObject.gbConnected){
			Log.e(LOG_TAG, "DMAgent hasn't connected yet!!");
		}else {
			gTimeOutRecord = obj;
			postTimeOutHandler(DataObject.EVENT_READ_TIMEOUT, 0);
			Message msg = Message.obtain(this, type);
			AsyncResult ar = new AsyncResult(null, null, null);
			ar.userObj = obj;
			ar.result = gDMAgent.sendCommand(cmdtoSend);
			if(DBG){
				Log.i(LOG_TAG,"ar.result:"+ ar.result.toString());
			}
			msg.obj = ar;
			msg.arg1 = appendInfo;
			// Posting and waiting share one synchronized block; a notifier must hold obj's
			// monitor, which wait releases, so a notify cannot be issued before the wait begins.
			synchronized (obj) {
				try {
					this.sendMessage(msg);
					if(DBG){
						Log.i(LOG_TAG,"sendMessage");
					}
					if(DBG){
						Log.d(LOG_TAG, "command "+obj.name+" "+obj.toString()+" process start");
					}
					obj.wait();
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Works like sendCmdGeneric, but arms EVENT_WRITE_TIMEOUT, stores sequence in arg1 and returns
	 * without waiting for the reply.
	 */
	void sendWriteCmd(Record obj,int sequence ,String cmdtoSend, int what){
		if(DBG){
			Log.i(LOG_TAG,"sendWriteCmd:" + cmdtoSend.toString());
		}
		if (!EpstBroadcastReceiver.gbSupportDMAgent)
		{
			// nothing to send without DM agent support
		}else if(gDMAgent == null){
			Log.e(LOG_TAG, "gDMAgent is null!!");
		}else if(!DataObject.gbConnected){
			Log.e(LOG_TAG, "DMAgent hasn't connected yet!!");
		}else {
			gTimeOutRecord = obj;
			postTimeOutHandler(DataObject.EVENT_WRITE_TIMEOUT, 0);
			Message msg = Message.obtain(this, what);
			AsyncResult ar = new AsyncResult(null, null, null);
			ar.userObj = obj;
			ar.result = gDMAgent.sendCommand(cmdtoSend);
			if(DBG){
				Log.i(LOG_TAG,"ar.result:"+ ar.result.toString());
			}
			msg.obj = ar;
			msg.arg1 = sequence;
			this.sendMessage(msg);
			if(DBG){
				Log.i(LOG_TAG,"sendMessage");
			}
		}
	}

	/**
	 * Returns true only when the phone service is found and reports the radio on; a missing
	 * service or a RemoteException both give false.
	 */
	protected boolean isPhoneInService() {
		boolean phoneNotReady = true;
		
        ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.checkService("phone"));
        if (phone != null) {
            try {
                phoneNotReady = !phone.isRadioOn(EPST.mContext.getPackageName());
            } catch (RemoteException ex) {
                phoneNotReady = true;
                Log.e(LOG_TAG, "RemoteException during radio shutdown", ex);
            }
        }

        return !phoneNotReady;
	}

	/**
	 * Does nothing unless DBG is on. The first call per instance creates the directory, opens the
	 * file for append and writes a header; later calls append "time msg" and flush. It is
	 * synchronized because mLogOut and writeTitle are shared.
	 */
	synchronized void atLog(String msg) {
		if (!DBG) {
			return;
		}
		try {
			Calendar sysCalendar = Calendar.getInstance();
			int year = sysCalendar.get(Calendar.YEAR);
			int month = sysCalendar.get(Calendar.MONTH);
			int day = sysCalendar.get(Calendar.DAY_OF_MONTH);
			String date = String.valueOf(year) + "/" + String.valueOf(month)
					+ "/" + String.valueOf(day);
			int hr = sysCalendar.get(Calendar.HOUR);
			int min = sysCalendar.get(Calendar.MINUTE);
			int sec = sysCalendar.get(Calendar.SECOND);
			String time = String.valueOf(hr) + ":" + String.valueOf(min) + ":"
					+ String.valueOf(sec);
			if (!writeTitle) {
				new File(PATH).mkdirs();
				File f = new File(PATH + FILENAME);
				// The size limit is checked only when the file is first opened; a file of
				// 1,100,000 bytes is deleted and started again.
				if (f.exists() && f.length()>1050000)
					f.delete();
				if (!f.exists()) {
					f.createNewFile();
				}
				mLogOut = new FileOutputStream(f, true);
				String tmp = "\t\nNewAtLog>\n"
						+ "----------------------------------------------\n"
						+ "Data\t: " + date + "\n" + "Time\t: " + time + "\n"
						+ "----------------------------------------------\n";
				mLogOut.write(tmp.getBytes());
				writeTitle = true;
			}
			String tmp = time + " " + msg + "\n";
			mLogOut.write(tmp.getBytes());
			mLogOut.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/*
	 * Execute AT+HTC_DM command
	 */
	void radioMode(int mode) {
		// cmd stays null for the modes that act directly (radio off, reboot, direct reboot and the
		// fallback), so nothing is sent to the agent for them.
		String cmd = null;
        ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.checkService("phone"));
		// RADIO_RESET sends a command without arming a timeout.
		if (mode == DataObject.RADIO_RESET) {
			cmd = DataObject.resetMode;
		}  else if (mode == DataObject.RADIO_OFF) {
            try {
                phone.setRadio(false);
            } catch (RemoteException ex) {
                Log.e(LOG_TAG, "RemoteException during radio shutdown", ex);
            }
		} else if (mode == DataObject.REBOOT) {
			// EPST.mRebootTime is in seconds; for example 5 gives a 5000 ms delay before
			// EVENT_HTC_CDMA_REBOOT_TIMEOUT.
			sendEmptyMessageDelayed(DataObject.EVENT_HTC_CDMA_REBOOT_TIMEOUT, EPST.mRebootTime*1000);
		} else if (mode == DataObject.DIRECTLY_REBOOT) {
			intentReboot();
		} else if (mode == DataObject.NORMAL_OFFLINE_MODE || mode == DataObject.RESTORE_OFFLINE_MODE 
				|| mode == DataObject.REFURBISH_OFFLINE_MODE || mode == DataObject.SCRTN_OFFLINE_MODE ) {
			// All four offline modes send the same command and arm the 60-second LPM timeout.
			cmd = DataObject.offlineMode;
			Log.i(LOG_TAG,"Enter LPM and add LPM timeout featue");
			postTimeOutHandler(DataObject.EVENT_LPM_TIMEOUT, 0);
		} else if (mode == DataObject.RADIO_POWERSAVE || mode == DataObject.RESTORE_RADIO_POWERSAVE 
				|| mode == DataObject.REFURBISH_RADIO_POWERSAVE) {
			cmd = DataObject.lowPowerMode;
			Log.i(LOG_TAG,"Enter LPM and add LPM timeout featue");
			postTimeOutHandler(DataObject.EVENT_LPM_TIMEOUT, 0);
		} else if (mode == DataObject.REFURBISH_RADIO_REFURBISH){
			cmd = DataObject.refurbishMode;
			Log.i(LOG_TAG,"REFURBISH_RADIO_REFURBISH and add REFURBISH timeout featue");
			postTimeOutHandler(DataObject.EVENT_REFURBISH_TIMEOUT, 0);
		} else if (mode == DataObject.RESTORE_RADIO_NAI){
			cmd = "C827D10101000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000001000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
			Log.i(LOG_TAG,"Send RESTORE_RADIO_NAI and add nai timeout feature");
			postTimeOutHandler(DataObject.EVENT_RESTORE_NAI_TIMEOUT, 0);
		} else if (mode == DataObject.SCRTN_COMMAND){
			cmd = DataObject.scrtncommand;
			Log.i(LOG_TAG,"Send scrtncommand and add SCRTN timeout feature");
			postTimeOutHandler(DataObject.EVENT_SCRTN_TIMEOUT, 0);
		}else {
            try {
                phone.setRadio(true);
            } catch (RemoteException ex) {
                Log.e(LOG_TAG, "RemoteException during radio shutdown", ex);
            }
		}
		if (cmd != null) {
			// The mode value becomes the reply message's what code, so handleMessage dispatches
			// the reply on it.
			sendCmd(this, mode, cmd);
		}
	}
	
	/**
	 * Any positive AIRPLANE_MODE_ON value counts as airplane mode; a missing setting defaults to
	 * 0, meaning off.
	 */
	private boolean isAirplaneMode() {
		boolean phoneDisabled = false;
		phoneDisabled = (Settings.System.getInt(EPST.mContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) > 0);
		if(phoneDisabled && DBG){
			Log.i(LOG_TAG, "Airplane mode now.No phone service.");
		}
		return phoneDisabled;
	}

	/**
	 * A missing checkin service or a RemoteException from masterClear is only logged; the method
	 * returns normally in every case.
	 */
	private void coldboot() {
		ICheckinService masterClear = ICheckinService.Stub.asInterface(ServiceManager.getService("checkin"));
		if (masterClear != null)
		{
			try
			{
				masterClear.masterClear();
				Log.i(LOG_TAG,"Execute masterClear fucntion successfully");
			}
			catch (RemoteException e)
			{
				Log.w(LOG_TAG,"Unable to invoke ICheckinService.masterClear()");
			}
		}
		else
		{
			Log.w(LOG_TAG,"Unable to locate ICheckinService");
		}

	}
	/**
	 * Requests a reboot by broadcasting an intent, with the extras passed as given, rather than by
	 * running a command.
	 */
	private void intentReboot() {
		 Log.i(LOG_TAG,"intentReboot:IN");
		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putInt("nowait", 1);      	 
		b.putInt("window", 0);
	    b.putInt("interval", 1);
		i.putExtras(b);
		i.setAction("com.htc.android.omadm.reboot");
		EPST.mContext.sendBroadcast(i);
		Log.w(LOG_TAG, "ACTION_REBOOT!"); 
	}
	
	/**
	 * Returns false when ar or its result is null, or when ar carries an exception; the error text
	 * is logged only with DBG.
	 */
	boolean checkReceiveObject(AsyncResult ar) {
		boolean result = true;

		String errString = null;

		if (ar == null) {
			errString = errString + D_NO_RESULT_OBJECT;
			errString = errString + "\n";
			result = false;
		} else if (ar.result == null) {
			errString = errString + D_NO_RESPONSE_STRING;
			errString = errString + "\n";
			result = false;
		}

		if (ar.exception != null)
			result = false;

		if (errString != null && DBG)
			Log.e(LOG_TAG, errString);

		return result;
	}
	
	/**
	 * Closes the stream only when DBG is on, matching atLog, which opens it only in that case.
	 */
	void close() {
		if(DBG){
			try {
				if (mLogOut != null)
					mLogOut.close();
				else Log.e(LOG_TAG,"OoO null pointer of mLogOut");
			} catch (IOException ex) {
				if(DBG){
					Log.e(LOG_TAG, ex.getMessage());
				}
			}
		}
	}

	/**
	 * Writes the static connector, so the change applies to every instance.
	 */
	public void setDMAgent(DMAgentConnector iDMAgent){
		gDMAgent = iDMAgent;
	}
	
    /**
     * An iTimeOutSec of 0 picks a default per event: 10 s for read and write, 60 s for LPM, and 30
     * s for refurbish, restore and SCRTN. Any other value is used as seconds, so 5 gives 5000 ms.
     * Each call posts a new delayed message without removing an earlier one with the same code,
     * and unknown codes are only logged.
     */
    public void postTimeOutHandler(int iMode,int iTimeOutSec) {
    	int iTimeOut = 0;
		if(DBG) Log.i(LOG_TAG,"postTimeOutHandler.execute timeout handle.sec:"+iTimeOutSec);
		
    	switch(iMode){
    		case DataObject.EVENT_READ_TIMEOUT:	// read timeout
			case DataObject.EVENT_WRITE_TIMEOUT:	// write timeout
				gTimeOutMode = iMode;
    			if(iTimeOutSec == 0){
    				iTimeOut = 10000;//10sec
    			}else{
    				iTimeOut = iTimeOutSec*1000;
    			}
    			sendEmptyMessageDelayed(iMode, iTimeOut);
    			break;    			
    		case DataObject.EVENT_LPM_TIMEOUT:	// LPM timeout
    			gTimeOutMode = iMode;
    			if(iTimeOutSec == 0){
    				iTimeOut = 60000;//60sec
    			}else{
    				iTimeOut = iTimeOutSec*1000;
    			}
    			sendEmptyMessageDelayed(iMode, iTimeOut);
    			break;	
    		case DataObject.EVENT_REFURBISH_TIMEOUT:	// refurbish timeout
    		case DataObject.EVENT_RESTORE_NAI_TIMEOUT:	// restore NAI timeout
    		case DataObject.EVENT_RESTORE_SSL_TIMEOUT:	// restore SSL timeout
    		case DataObject.EVENT_RESTORE_USER_TIMEOUT:	// restore user timeout
    		case DataObject.EVENT_SCRTN_TIMEOUT:	// SCRTN timeout
    			gTimeOutMode = iMode;
    			if(iTimeOutSec == 0){
    				iTimeOut = 30000;//30sec
    			}else{
    				iTimeOut = iTimeOutSec*1000;
    			}
    			sendEmptyMessageDelayed(iMode, iTimeOut);
    			break;	    			    		
    		default:
    			Log.e(LOG_TAG,"No this type!!Please check!!");
    			break;	    				
    	}	
    }   
    
    /**
     * Removes every pending message with this code, not just the latest one.
     */
    public void removeTimeout(int iMode){
    	removeMessages(iMode);
    }
}
