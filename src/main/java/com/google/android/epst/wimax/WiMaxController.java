/*
 * Gives one shared entry point for reading and writing WiMax settings, where each ID is either a
 * named property handled by the native library or a CLI command handled by WiMaxInfoEPST. Reads
 * first check WiMaxRecordList for a staged value and go to the device only when none is stored.
 * Writes are staged with storeModifiedProperty and applied together by isCommit, which pushes
 * every staged record and then empties the list. startDc and onDestroy forward to WiMaxInfoEPST
 * only while the sequansd PID property is something other than "0", and record the result in a
 * static flag.
 */
package com.google.android.epst.wimax;

import android.os.SystemProperties;
import android.util.Log;

import com.htc.net.wimax.WimaxNative;

public class WiMaxController {    
	
	/**
	 * Created on the first getSingleton call and reused after that.
	 */
	private static WiMaxController	mInstance = null;	
	/**
	 * Set to true by startDc and to false by onDestroy, but only when bEnableWiMax passes;
	 * getDCStart reports it.
	 */
	private static boolean			mDC_START = false;
	
	private String LOG_TAG = "WiMaxController";  	
    private boolean DBG = false;
    
    public static WiMaxController getSingleton() {
    	if ( mInstance == null ) {
    		mInstance = new WiMaxController();
    	}
    	return mInstance;
    }
    
    public void startDc() {
    	// When WiMax is not enabled, nothing is forwarded and mDC_START keeps its previous value.
    	if (bEnableWiMax() == true) {		    	
        	WiMaxInfoEPST.getSingleton().startDc();
    		mDC_START = true;
    	}
    }
    public void onDestroy() {
    	if (bEnableWiMax() == true) {		    	
    		WiMaxInfoEPST.getSingleton().onDestroy();
    		mDC_START = false;
    	}
    }
    
    /**
     * WiMax counts as enabled when the system property named by WIMAX_PROPERTY[WIMAX_SEQUANSD_PID]
     * holds anything but "0". An absent property defaults to "0" and so disables it.
     */
    private boolean bEnableWiMax() { 
        boolean bResult = true;
        String nPID = SystemProperties.get(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_SEQUANSD_PID], "0");
        if (DBG) Log.i(LOG_TAG, "nPID:" + nPID);
        if (nPID.equals("0")) {
        	bResult = false;	
        }
        return bResult;
    }
    
    public boolean getDCStart() {
    	return mDC_START;
    }
    
    /**
     * The ID must appear in the property table or the CLI command table, or the result is null. A
     * value staged in WiMaxRecordList takes precedence. Otherwise properties are read from the
     * native library, and CLI values are read through getCliValue only when bCli is true. iSection
     * picks which part of the CLI reply is returned.
     */
    public String getWiMaxValueByID(String iWiMaxID, int iSection, boolean bCli) {
    	String nWiMaxValue = null;
    	WiMaxRecord record = new WiMaxRecord();

    	if (isValidWiMaxID(iWiMaxID, record) == true) {    		
    		nWiMaxValue = WiMaxRecordList.getSingleton().getValueByWiMaxID(iWiMaxID);
    		if (nWiMaxValue == null) {
    			if (record.wimaxType == WiMaxRecord.WIMAX_PROPERTY) {
    				nWiMaxValue = WimaxNative.getWimaxProp(iWiMaxID);
    				Log.i(LOG_TAG, "getWiMaxValueByID>02.get wimax propery from native lib." + "iWiMaxID:" + iWiMaxID + " value:" + nWiMaxValue);
    			}
    			else if (record.wimaxType == WiMaxRecord.WIMAX_CLI) {
    				if (bCli)  nWiMaxValue = getCliValue(iWiMaxID, iSection);
    				Log.i(LOG_TAG, "getWiMaxValueByID>" + "get wimax WIMAX_CLI:" + nWiMaxValue);
    			}
    			else
    				Log.e(LOG_TAG, "getWiMaxValueByID>No support this mode:" + nWiMaxValue);
    		}    		
    	}
    	
    	return nWiMaxValue;
    }
    
    /**
     * Works like the three-argument version, except that a CLI ID returns null unless a staged
     * value exists for it.
     */
    public String getWiMaxValueByID(String iWiMaxID) {
    	String nWiMaxValue = null;
    	WiMaxRecord record = new WiMaxRecord();
    	
    	if (isValidWiMaxID(iWiMaxID, record) == true) {
    		
    		nWiMaxValue = WiMaxRecordList.getSingleton().getValueByWiMaxID(iWiMaxID);
    		if (nWiMaxValue == null) {
    			if (record.wimaxType == WiMaxRecord.WIMAX_PROPERTY) {
    				nWiMaxValue = WimaxNative.getWimaxProp(iWiMaxID);
    				if (DBG)Log.i(LOG_TAG, "01.getWiMaxValueByID>" + "get wimax propery from native lib." + "iWiMaxID:" + iWiMaxID + " value:" + nWiMaxValue);
    			}
    			else if (record.wimaxType == WiMaxRecord.WIMAX_CLI) {
    				Log.i(LOG_TAG, "getWiMaxValueByID>" + "No support wimax CLI at this function");
    			}
    			else
    				Log.e(LOG_TAG, "getWiMaxValueByID>" + "No this WiMax Type:" + record.wimaxType + " please check.");
    		}
    		
    		
    	}
    	
    	return nWiMaxValue;
    }

    /**
     * Only records the value; nothing reaches the device until isCommit. isValidWiMaxID fills in
     * record.wimaxType, which lets the commit choose between the native setter and setCliValue. An
     * unknown ID stages nothing and returns false.
     */
    public boolean storeModifiedProperty(String iWiMaxID, String iWiMaxValue) {
    	WiMaxRecord record = new WiMaxRecord();       
    	boolean bResult = isValidWiMaxID(iWiMaxID, record);
    	
    	// set WiMax with correct WiMax ID
    	if (bResult == true) {
    		record.wimaxID = iWiMaxID;
    		record.propertyvalue = iWiMaxValue;
    		WiMaxRecordList.getSingleton().storeModifiedWiMaxID(record);
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    
    public boolean isEmpty() {
    	// True exactly when the staged list has zero records.
    	return (! (WiMaxRecordList.getSingleton().count() != 0));
    }
    
    /**
     * Committing with nothing staged logs an error and reports false rather than success.
     */
    public boolean isCommit() {
    	boolean bResult = false;

    	if ( isEmpty() == true ) {
    		Log.e(LOG_TAG, "isExecuteWiMaxProperty>" + "isEmpty()==true");
    		bResult = false;
    	} else {    		
	        bResult = isExecuteWiMaxProperty();    	    	
    	}
    	
    	return bResult;
    }

    /**
     * The property table is searched before the CLI table, so an ID found in both is treated as a
     * property. iRecord may be null when the caller only needs to test membership.
     */
    private boolean isValidWiMaxID(String iWiMaxID, WiMaxRecord iRecord) {    	
    	int	i = 0;    	
    	for (i = 0; i < WiMaxProperty.WIMAX_PROPERTY_COUNT; i++) {
    		if ( WiMaxProperty.WIMAX_PROPERTY[i].equals(iWiMaxID) == true ) {                
    			
    			if (iRecord != null) iRecord.wimaxType = WiMaxRecord.WIMAX_PROPERTY;
    			
    			return true;
    		}
    	}    	
    	for (i = 0; i<WiMaxInfoEPST.CLI_COUNT; i++) {			
			if ( WiMaxInfoEPST.CLI_COMMAND[i].equals(iWiMaxID) == true ) {        			
				
    			if (iRecord != null) iRecord.wimaxType = WiMaxRecord.WIMAX_CLI;
    			
				return true;
			}
		}
    	
    	return false;
    }
    
    private boolean isExecuteWiMaxProperty() {
        int nCount = 0;

        // Every staged record is tried, even after a failure. For example, with three records
        // where one setWimaxProp returns false, nCount ends at 1 and the method returns false. The
        // list is cleared either way, so failed edits are dropped rather than retried.
        for (int i = 0; i<WiMaxRecordList.getSingleton().count(); i++) {
        	WiMaxRecord record = WiMaxRecordList.getSingleton().getWiMaxRecord(i);
        	if (DBG) Log.i(LOG_TAG, "isExecuteWiMaxProperty IN");
        	// Because && short-circuits, setWimaxProp runs only for property records. CLI records
        	// fall through to the setCliValue branch, and any other type counts as a failure.
        	if ( record.wimaxType == WiMaxRecord.WIMAX_PROPERTY &&                
            	WimaxNative.setWimaxProp(record.wimaxID, record.propertyvalue) == true ) {
            	if (DBG) Log.i(LOG_TAG, "isExecuteWiMaxProperty>" + "setWimaxPro." + "successful." + "WiMaxID:" + record.wimaxID + " WiMax value:" + record.propertyvalue);
        	}
        	else if ( record.wimaxType == WiMaxRecord.WIMAX_CLI &&
        			  getSingleton().setCliValue(record.wimaxID, record.propertyvalue) ) {
            	if (DBG) Log.i(LOG_TAG, "isExecuteWiMaxProperty>" + "setCliValue." + 
            					"successful." + "WiMaxID:" + record.wimaxID + " WiMax value:" + record.propertyvalue);
        	}
        	else {        		
            	nCount++;
            	if (DBG) Log.i(LOG_TAG, "isExecuteWiMaxProperty>" + "setWimaxPro." + "fail." + "WiMaxID:" + record.wimaxID + " WiMax value:" + record.propertyvalue);
        	}
        }

        // clear WiMax record list
        WiMaxRecordList.getSingleton().clear();

        return (nCount == 0);
    }

    public boolean setCliValue(String iCliID, String iValue) {
    	boolean bResult = false;
    	
    	// Only the set-handover and change-idle-delay commands can be written; any other ID logs an
    	// error and returns false. A null iCliID throws.
    	if (iCliID.equals(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SETHANDOVER]) ) {
    		bResult = WiMaxInfoEPST.getSingleton().setHOThreshold(iValue);    		    		    		
    	} 
    	else if (iCliID.equals(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_CHANGE_IDLE_DELAY])) {
    		bResult = WiMaxInfoEPST.getSingleton().setPSMSConfig(iValue);    		    		
    	} 
    	else {
    		 Log.e(LOG_TAG, "setCliValue>No this wimax type.please check:" + iCliID);    		
    	}
	
    	return bResult;    	
    }
    
    /**
     * Each readable command accepts one section value. Any other section logs a message and
     * returns null, and an unknown ID logs an error and returns null. A null iCliID throws.
     */
    public String getCliValue(String iCliID, int iSection) {
    	String nResult = null;
    	
    	if (iCliID.equals(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_HANDOVER]) ) {
    		if (iSection == WiMaxInfoEPST.SHOWHANDOVER_HANDOVER_THRESHOLD)
    			nResult = WiMaxInfoEPST.getSingleton().getHOThreshold();
    		else
    			Log.d(LOG_TAG, "not implement.section:" + iSection);
    	} 
    	else if (iCliID.equals(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_CONFIG])) {
    		if (iSection== WiMaxInfoEPST.IDLE_AUTO_SWITCH_PERIOD )
    			nResult = WiMaxInfoEPST.getSingleton().getPSMSConfig();
    		else
    			Log.d(LOG_TAG, "not implement.section:" + iSection);    			
    	} 
    	else if (iCliID.equals(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_HELP_SETHANDOVER ])) {
    		if (iSection == WiMaxInfoEPST.NONE)
    			nResult = WiMaxInfoEPST.getSingleton().showHelpSetHandover();    		    		    		
    		else
    			Log.d(LOG_TAG, "not implement.section:" + iSection);    			
    	} 
    	else if (iCliID.equals(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.GENERIC_COMMAND])) {
    		if (iSection== WiMaxInfoEPST.GENERIC_CHIP_VERSION )
    			nResult = WiMaxInfoEPST.getSingleton().GetWimaxChipVersion();
    		else
    			Log.d(LOG_TAG, "not implement.section:" + iSection);    			
    	} 
    	else {
    		 Log.e(LOG_TAG, "getCliValue>No this wimax type.please check:" + iCliID);    		 
    	}
    	
    	return nResult;    	
    }
    
}
