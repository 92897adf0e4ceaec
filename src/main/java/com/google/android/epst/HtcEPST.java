/*
 * Top-level menu screen whose four entries each open ListDataGroupActivity. onCreate loads the
 * main preference XML, gets the four entry screens by key and makes this activity their click
 * listener. It then appends the option XML below them. onResume refreshes mMode from the launching
 * intent, and onPreferenceClick passes that mode along with the clicked entry's title.
 */
package com.google.android.epst;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.Log;

public class HtcEPST extends PreferenceActivity implements Preference.OnPreferenceClickListener {
	private static final String LOG_TAG = "HtcEPST";
	private boolean DBG = false;	
	private static final String KEY_ENTRY_DATAPROFILE = "entry_data_profile";
	private static final String KEY_ENTRY_EVDO = "entry_evdo";
	private static final String KEY_ENTRY_ADVANCED = "entry_advanced";
	
	private static final String KEY_ENTRY_WIMAX = "entry_wimax";
	private PreferenceScreen mDataPreference = null;
	private PreferenceScreen mEvdoPreference = null;
	private PreferenceScreen mAdvancedPreference = null;
	private PreferenceScreen mWimaxPreference = null;	
	/**
	 * Copied from the "mode" extra on each resume and forwarded unchanged to the launched
	 * activity; defaults to 0.
	 */
	private int mMode = 0;
	private final int INDEX_FOR_DATAPROFILE = 0;
	private final int INDEX_FOR_EVDO = 1;
	private final int INDEX_FOR_ADVANCED = 2;
	private final int INDEX_FOR_WIMAX = 3;
	
	private final String EXTRAKEY_OF_SELECT="QUICK";                				

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.htc_cdma_epst_main);
				
		mDataPreference = (PreferenceScreen) findPreference(KEY_ENTRY_DATAPROFILE);		
		mDataPreference.setOnPreferenceClickListener(this);
		
		mEvdoPreference = (PreferenceScreen) findPreference(KEY_ENTRY_EVDO);
		mEvdoPreference.setOnPreferenceClickListener(this);

		mAdvancedPreference = (PreferenceScreen) findPreference(KEY_ENTRY_ADVANCED);
		mAdvancedPreference.setOnPreferenceClickListener(this);
		
        mWimaxPreference = (PreferenceScreen) findPreference(KEY_ENTRY_WIMAX);
        mWimaxPreference.setOnPreferenceClickListener(this);  
        
        getPreferenceScreen();
        addPreferencesFromResource(R.xml.htc_cdma_epst_option);
	}
	
	/**
	 * The entry title goes under the "QUICK" extra to say which group to open. The shared
	 * EPST.inNextBacking flag is cleared before the launch.
	 */
	private void startTargetActivity(String nameForIndexOfItem){		
		Intent intent = new Intent(this, ListDataGroupActivity.class);
		intent.putExtra("mode", mMode);
		intent.putExtra(EXTRAKEY_OF_SELECT, nameForIndexOfItem);	
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		EPST.inNextBacking=false;
		startActivity(intent);			        
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mMode = this.getIntent().getIntExtra("mode", 0);				
	}
		
	/**
	 * Matches the clicked preference by reference against the four stored screens. It returns true
	 * once one is launched, and false otherwise so the default preference handling runs.
	 */
	public boolean onPreferenceClick(Preference preference) {
		boolean bResult = true;
		if(preference == mDataPreference){	
			if (DBG)
				Log.v(LOG_TAG, "OoO target ("+mDataPreference.getTitle().toString());	        				
			startTargetActivity(mDataPreference.getTitle().toString());							                        
        }else	if(preference == mEvdoPreference){				
        	if(DBG)
        		Log.v(LOG_TAG, "OoO target EVDO");
			startTargetActivity(mEvdoPreference.getTitle().toString());							                        
        }else	if(preference == mAdvancedPreference){	
        	if(DBG)
        		Log.v(LOG_TAG, "OoO target ADVANCED");
			startTargetActivity(mAdvancedPreference.getTitle().toString());
		}else	if(preference == mWimaxPreference){	
			if(DBG)
        		Log.v(LOG_TAG, "OoO target WIMAX");
			startTargetActivity(mWimaxPreference.getTitle().toString());
		}else{
			bResult = false;
		}
		return bResult;
	}

}
