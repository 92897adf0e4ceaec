/*
 * A checkbox preference that turns USB charging on or off by writing "1\n" or "0\n" to a sysfs
 * control file. The constructor runs su to chmod the file to 666. It then loads the saved mode (on
 * by default) from private shared preferences and applies it with toggle. toggle writes the file,
 * sets the checkbox and saves the mode only after isAccessible succeeds. onClick maps the new
 * checked state to toggle.
 */
package com.google.android.epst;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class HtcCdmaUSBChargingCheckbokPreference extends CheckBoxPreference {
	private static final String FILENAME = "/sys/class/power_supply/battery/charger_control";
	public static final String PREF_CDMA_USB_CHARGER_CTRL = "HTC_CDMA_FEATURE";
	public static final String PREF_ENABLE_KEY = "CHARGE_ON";
	private static final String EXEC_COMMAND = "/system/xbin/su 0 /system/bin/chmod 666 ";
	private static final int USBCharging_Mode_OFF = 0;
	private static final int USBCharging_Mode_ON = 1;
	private static final String ON_MODE = "1\n";
	private static final String OFF_MODE = "0\n";
	private static final String LOG_TAG = "HtcCdmaUSBChargingCheckbokPreference";
	private final boolean DBG = true;	
	
	private SharedPreferences mSettings = null;
	/**
	 * Used until the constructor loads the saved value, which itself falls back to on.
	 */
	private int mCurrentUSBChargeMode = USBCharging_Mode_ON; // default to on
	private File mFile = null;
	private File mOutputFile = null;
	private static final String OUTPUTFILENAME = "/sys/class/power_supply/battery/charger_enabled";
	
    /**
     * The chmod runs first and waitFor blocks until it exits, so the file's permissions are
     * changed before toggle checks access. Failures are only logged and construction goes on.
     */
    public HtcCdmaUSBChargingCheckbokPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
    	try{
    		Process p = Runtime.getRuntime().exec(EXEC_COMMAND + FILENAME);
    		p.waitFor();
    		Log.i(LOG_TAG, "modify file completely");
    	}catch (InterruptedException e1) {
            e1.printStackTrace();    		
    		Log.e(LOG_TAG, "modify file fail (1)");
    	}catch (IOException e2) {
            e2.printStackTrace();
    		Log.e(LOG_TAG, "modify file fail (2)");
    	}
    	
		mOutputFile = new File(OUTPUTFILENAME);
		
        mFile = new File(FILENAME);

        mSettings = context.getSharedPreferences(PREF_CDMA_USB_CHARGER_CTRL, Context.MODE_PRIVATE);
        mCurrentUSBChargeMode = mSettings.getInt(PREF_ENABLE_KEY, USBCharging_Mode_ON); //on mode
       
        // Applying the saved mode at construction makes the sysfs file and the checkbox match the
        // stored preference.
        toggle(mCurrentUSBChargeMode);
    }   
    public HtcCdmaUSBChargingCheckbokPreference(Context context, AttributeSet attrs) {    	
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
        
    }            
    public HtcCdmaUSBChargingCheckbokPreference(Context context) {    	
        this(context, null);
        
    }
                
    /**
     * super.onClick flips the checked state first, so isChecked already gives the new value passed
     * on to toggle.
     */
    @Override
    protected void onClick() {
        super.onClick();
        boolean enabled = isChecked();
        if(enabled){
        	toggle(USBCharging_Mode_ON);
        }else{
        	toggle(USBCharging_Mode_OFF);
        }
    }
    
    /**
     * Returns false when the file is missing. Otherwise it tries to open the file for reading and
     * for writing, and either open failing also means false. Opening a FileWriter without append
     * empties the file.
     */
    public boolean isAccessible() {
        boolean mAccessible = false;
        
        if (mFile.exists() == false)
        {
            if (DBG) {
                Log.d(LOG_TAG, String.format("isAccessble() { %s file not exist.}", mFile.getPath()));
            }
            
            return mAccessible;
        }
        
        try
        {                    	        
            new FileReader(mFile);
            new FileWriter(mFile);
            
            mAccessible = true;
        }
        catch (FileNotFoundException e)
        {
            Log.e(LOG_TAG, String.format("isAccessible() { No access right to read : %s }", mFile.getPath()));
        }
        catch (IOException e)
        {
            Log.e(LOG_TAG, String.format("isAccessible() { No access right to write : %s }\n", mFile.getPath()));
        }
        return mAccessible;
    }
    
    private boolean checkAccessible() {
        
        return isAccessible();
        
    }
    
    /**
     * Only modes 0 and 1 write anything; other values are just logged. When the file is not
     * accessible it returns early, so the checkbox keeps its clicked state and the preference is
     * left unchanged.
     */
    public void toggle(int USBCharging_Mode) {
        
        if (checkAccessible() == false)
        {
            if(DBG) {
                Log.i(LOG_TAG, "OoO Can not configure battery/charger_control");
            }
            
            return;
        }        
    	
        BufferedWriter bufferWriter = null;

        try {
            bufferWriter = new BufferedWriter(new FileWriter(mFile));
            SharedPreferences.Editor e = mSettings.edit();
            boolean bResult = false;  
            
            switch(USBCharging_Mode){
            	case USBCharging_Mode_ON:
            		bufferWriter.write(ON_MODE);
            		Log.i(LOG_TAG, "OoO ON_MODE - "+ USBCharging_Mode);
                    setChecked(true);
                    
    	            e.putInt(PREF_ENABLE_KEY, USBCharging_Mode_ON );
    	            // commit writes synchronously and its boolean result is only logged.
    	            bResult = e.commit();
                    Log.i(LOG_TAG, "OoO ON bresult:"+ bResult);
            		break;

            	case USBCharging_Mode_OFF:
            		bufferWriter.write(OFF_MODE);
            		Log.i(LOG_TAG, "OoO OFF_MODE - "+ USBCharging_Mode);
                    setChecked(false);
                    
    	            e.putInt(PREF_ENABLE_KEY, USBCharging_Mode_OFF );
    	            bResult = e.commit();
                    Log.i(LOG_TAG, "OoO OFF bresult:"+ bResult);
            		break;
            		
            	default:
            		Log.e(LOG_TAG, "OoO incorrect USBCharging_Mode - "+ USBCharging_Mode);
            		break;
            }	           				            	
        }catch (FileNotFoundException fnfe) {            
            Log.e(LOG_TAG, String.format("toggle() {FileNotFoundException : %s }", fnfe.toString()));            
        } catch (IOException ioe) {
            Log.e(LOG_TAG, String.format("toggle() {IOException: %s }", ioe.toString()));
        } finally {
            
            // Closing the writer in finally flushes the buffered mode string to the file, even
            // after a failed write or commit.
            if (bufferWriter != null)
            {
                try {
                    bufferWriter.close();
                } catch (IOException ioe) {
                    Log.e(LOG_TAG, String.format("OoO toggle() {close file to cause IOException : %s }", ioe.toString()));
                }
            }                            
        }        
    }
    
 }
