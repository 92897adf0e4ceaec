/*
 * Opens the EPST activity when a dialer secret-code broadcast carries one of a fixed set of codes.
 * While DM support is on, the constructor opens a shared connector if none exists and reads the
 * MSL and OTKSL codes through it. On success it also records a trigger string built from the
 * current clock. onReceive ignores boot broadcasts and stops if no connector is open. It then
 * strips the code's prefix, marks matches with the MSL or OTKSL code, and starts EPST with the
 * accepted code as the intent action.
 */
package com.google.android.epst;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.google.android.epst.dmagent.DMAgentConnector;

import java.util.Calendar;

/**
 * The purpose of this class is start EPST when the secret code is received.
 */

public class EpstBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "EpstBroadcastReceiver";
    private static final boolean DBG = false;

  /**
   * This code is accepted on non-user builds, and on user builds only within the trigger window
   * described below.
   */
  public static final String EPST_ALL = "778";

    public static final String EPST_GPSCLRX = "477" + "2" + "579";

    public static final String EPST_RTN = "786";
    public static final String EPST_DATA = "3282";
    public static final String EPST_ERI = "374";
    public static final String EPST_PRL = "775";
    public static final String EPST_PREV = "7738";
    public static final String EPST_AKEY = "2539";
    public static final String EPST_NVMFG = "68634";
    public static final String EPST_VOCODE = "8626337";
    public static final String EPST_HELP = "4357";
    
    private static final int EVENT_CLEAR_TRIGGER_CODE = 0;
    /**
     * 10 * 1000 ms gives the ten-second window during which the trigger code stays active.
     */
    private static final int EVENT_CLEAR_TRIGGER_TIMEOUT = 10 * 1000;
    /**
     * Holds the month-day-hour-minute string computed by the latest successful construction; the
     * field is static, so the newest receiver's value wins.
     */
    private static String TRIGGER_EVENT = "";
    /**
     * Set to TRIGGER_EVENT when the trigger string is dialed and emptied by the handler ten
     * seconds later.
     */
    private static String CUSTOM_TRIGGER = "";
    
    public static final String EPST_MSL = "MSL";
    public static final String EPST_OTKSL = "OTKSL";
    public static final String EPST_SCRTN = "72786";
    public static final String EPST_PROGRAM = "7764726";
    /**
     * Filled from the connector replies in the constructor; each keeps its previous value if a
     * reply has no colon-separated part.
     */
    private static String MSLCODE = "";
    private static String OTKSLCODE = "";
	/**
	 * Read once when the class loads; on a "user" build, EPST_ALL is gated behind the trigger
	 * window.
	 */
	private static final String mBuildType = android.os.SystemProperties.get(
			"ro.build.type");
	
	/**
	 * Shared by all receivers. While DM support is on, null means no connection, which makes
	 * onReceive ignore every broadcast.
	 */
	public static DMAgentConnector gDMAgent = null;    
    
    public static boolean gbSupportDMAgent = true;
  //EPST_SPRINT only support at world phone build.
    public static boolean gbWorldPhone = true;
    public static int EPST_DEFAULT = -1;
    public static int EPST_SPRINT = 0;
    public static int EPST_VZW = 1;     
    public static int UnlockRetry = -1;
    
    public static int EPST_OPERATION = EPST_SPRINT;
    
    public EpstBroadcastReceiver() {
      if (gbSupportDMAgent == true) {
           if (gDMAgent == null) {
                    //create DMAgentConnector object here because it only need to connect one time
                    gDMAgent = new DMAgentConnector();
    
                    // try 10 times 
                    int nCount = 0;
                    // Tries to open the connection up to 11 times, 500 ms apart. If the attempt
                    // with nCount 10 fails, the connector is closed and dropped, and the
                    // constructor returns without reading codes or setting TRIGGER_EVENT.
                    while(true) {
                            boolean bRet = gDMAgent.openConnection(gDMAgent.cmdTY1);
                            if(bRet) {
                                break;
                            } 
                            else {
                                Log.i(LOG_TAG, "nCount:" + nCount);
                                if(nCount >= 10) {
                            	    if(gDMAgent != null) {
                                        gDMAgent.closeConnection();
                                        Log.i(LOG_TAG, "gDMAgent.closeConnection()");
                                    }
                            	    gDMAgent = null;
                                    return;
                                }
            	        	} 
            	        
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                Log.e(LOG_TAG, "Thread.sleep(500)." + "ERROR"); 
                            }
                         
                            nCount++;
                    }
            } else {
                // A reused connector that is left in another command type is switched back before
                // the codes are read.
                String nCmdType = gDMAgent.GetCmdType();
                if(!nCmdType.equals(gDMAgent.cmdTY1)) {
                    gDMAgent.changecmdType(gDMAgent.cmdTY1);
                }       
         }
         // read the MSL and OTKSL codes
         String sAtCommend;
         sAtCommend ="AT+HTC_RMSL=0";
        
         // The reply is split on colons, and the trimmed second piece is taken as the code. A
         // reply with no colon throws ArrayIndexOutOfBoundsException, which is caught and logged.
         String sPW1 = gDMAgent.sendCommand(sAtCommend);
         
            String[] nPW1 = null;
            nPW1 = sPW1.split(":");
            try {
                MSLCODE = nPW1[1].toString().trim();
            } catch (Exception e) {
                Log.e(LOG_TAG,"nPW1[1].toString().trim() ERROE !!!");
            }
           
        sAtCommend ="AT+HTC_ROTKSL=0";
        
         String sPW2 = gDMAgent.sendCommand(sAtCommend);
         
            String[] nPW2 = null;
            nPW2 = sPW2.split(":");
            try {
                OTKSLCODE = nPW2[1].toString().trim();
            } catch (Exception e) {
                Log.e(LOG_TAG,"nPW2[1].toString().trim() ERROE !!!");
            }
           
         }
        // trigger code is the current month, day, hour and minute
        Calendar curCal = Calendar.getInstance();
        // Calendar months start at 0, hence the + 1.
        int month = curCal.get(Calendar.MONTH) + 1;
        int day = curCal.get(Calendar.DATE);
        int h = curCal.get(Calendar.HOUR_OF_DAY);
        int min = curCal.get(Calendar.MINUTE);
        // Each part is padded to two digits, so month 3, day 5, hour 14 and minute 7 give
        // "03051407".
        TRIGGER_EVENT = String.format("%02d", month) + String.format("%02d", day) + String.format("%02d", h) + String.format("%02d", min);  
    }
      
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
      return;
    }  

    // Keeps the first context seen in EPST's static field.
    if (EPST.mContext == null) {
      EPST.mContext = context;
    }

    // If there is no Client Reg Agent, Epst should be stop.
    if(gbSupportDMAgent == true) {
        // gDMAgent is null when every open attempt in the constructor failed.
        if((gDMAgent == null)) {
            return;
        }
    }   

    if(intent.getAction().equals("android.provider.Telephony.SECRET_CODE")) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setClass(context, EPST.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context, which
        // is not an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri cdma_code_uri = intent.getData();
        // The secret code arrives as the URI host.
        String host = cdma_code_uri.getHost();

      // For example, host "cdma775" becomes "775". A host without the prefix gets "UNKNOWN"
      // appended, so it no longer equals any of the constant codes.
      if (host.startsWith("cdma")) {
        host = host.substring("cdma".length(), host.length());
      } else {
        host = host.concat("UNKNOWN");
      }

      boolean isOTKorMSL=false;
      // A host equal to the MSL or OTKSL code gets the matching prefix, such as "MSL" plus the
      // code, and is always accepted below through isOTKorMSL.
      if(host.equals(MSLCODE)){
    	  isOTKorMSL=true;
    	  host = EPST_MSL+host;
      }else if(host.equals(OTKSLCODE)){
    	  isOTKorMSL=true;
    	  host = EPST_OTKSL+host;
      }
      // Dialing the current trigger string opens the ten-second window for EPST_ALL on user
      // builds; dialing it does not itself launch EPST.
      if (host.equals(TRIGGER_EVENT)) {
        CUSTOM_TRIGGER = TRIGGER_EVENT;
        mHandler.sendEmptyMessageDelayed(EVENT_CLEAR_TRIGGER_CODE, EVENT_CLEAR_TRIGGER_TIMEOUT);
      }
      // Only EPST_ALL depends on the build type and the trigger window; every other code in this
      // list launches directly.
      if ((host.equals(EpstBroadcastReceiver.EPST_ALL) && ((!mBuildType.equals("user")) || (CUSTOM_TRIGGER.equals(TRIGGER_EVENT))))
          || host.equals(EpstBroadcastReceiver.EPST_RTN)||host.equals(EpstBroadcastReceiver.EPST_VOCODE)
          || host.equals(EpstBroadcastReceiver.EPST_AKEY) ||host.equals(EpstBroadcastReceiver.EPST_PREV)
          || host.equals(EpstBroadcastReceiver.EPST_DATA)  || host.equals(EpstBroadcastReceiver.EPST_PRL)
          || host.equals(EpstBroadcastReceiver.EPST_MSL)|| isOTKorMSL
          || host.equals(EpstBroadcastReceiver.EPST_SCRTN)
          || host.equals(EpstBroadcastReceiver.EPST_GPSCLRX)) {
        
      // The accepted code, including any MSL or OTKSL prefix, becomes the action of the intent
      // passed to EPST.
      i.setAction(host);
      context.startActivity(i);

      }
    }
        
  }
  
    /**
     * This is not a BroadcastReceiver callback; the shared connector is closed only when this
     * method is called explicitly.
     */
    public void onDestroy() {
        if(gDMAgent != null)        
            gDMAgent.closeConnection();
    }

  /**
   * Bound to the looper of the thread that created the receiver; its only handled message empties
   * CUSTOM_TRIGGER.
   */
  Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case EVENT_CLEAR_TRIGGER_CODE:
        CUSTOM_TRIGGER = "";
        break;
        
      default:
        break;
      }
    } 
  };
}
