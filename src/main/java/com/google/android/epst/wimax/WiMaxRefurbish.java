package com.google.android.epst.wimax;

import android.util.Log;

import com.google.android.epst.SettingValueUpdater;

/**
 * Cold boot class for WiMax. Stores the WiMax cold boot flag as a modified property.
 */
public class WiMaxRefurbish{
	 private SettingValueUpdater mUpdater; 
	 
	 private static final String LOG_TAG = "WiMaxRefurbish";
	 private boolean DBG = true;
	 
	public static void exeRefurbish() {
        // Stores an empty value under the cold boot flag ID; a false result is only logged.
        boolean bResult = WiMaxController.getSingleton().storeModifiedProperty(WiMaxProperty.WIMAX_PROPERTY[WiMaxProperty.WIMAX_COLD_BOOT_FLAG], "");
        Log.d(LOG_TAG, "exeRefurbish WIMAX_COLD_BOOT_FLAG");
        if(!bResult) {
        	Log.d(LOG_TAG, "storeModifiedProperty WIMAX_COLD_BOOT_FLAG fail.");
        }
	}
}
