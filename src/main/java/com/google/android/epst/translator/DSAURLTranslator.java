/*
 * Edits a server URL kept in the system settings under the key dsa_server_url. A read loads it,
 * falling back to a built-in default when the key is unset, and reports it through the updater at
 * once; a write puts the new text in gURL, stores it in the settings, reports it with reason 0 and
 * refreshes the group. Input is limited to 128 characters and must start with one of the two
 * scheme prefixes. initCommonProvider and closeCursor work on a content provider cursor held in a
 * static field shared by all instances.
 */
package com.google.android.epst.translator;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.EPST;
import com.google.android.epst.InputVerifier;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

public class DSAURLTranslator implements Translator {
    private static final String LOG_TAG = "DSAURLTranslator";

	/**
	 * Used only by initCommonProvider.
	 */
	private static Uri CONTENT_URI_NOTES = Uri.parse("content://com.htc.android.provider.omadmlib/commondata");
	/**
	 * Static, so every instance shares one cursor; closeCursor releases it.
	 */
	private static Cursor mCursor = null;
	private String gURL = "";
    private String gHttp = "http://";
    /**
     * Seven characters long, like gHttp, so both can be compared with the same 7-character prefix
     * of the input.
     */
    private String gHttps = "https:/";
    private SettingValueUpdater mUpdater;

    protected String DSA_URL_COLNAME = "DSA_SERVER_URL";
    
	public InputFilter[] getInputFilters() {
        InputFilter textFilter[] = new InputFilter[] {
                 new InputFilter.LengthFilter(128)
        };
        return textFilter;
    }
	
    public InputVerifier getInputVerifier() {
    	return new URLVerifier();
    }

    public class URLVerifier implements InputVerifier {
        public boolean check(String input) {
    		boolean result = true;
    		String nValue;
            if ( input.length() > 128 ) {
	        	result = false;
	        }
            else if ( input.length() > 7 ) {
            	// compare the 7-character scheme prefix
        		nValue = input.substring(0, 7 );
            	result = nValue.compareToIgnoreCase(gHttp) == 0 || nValue.compareToIgnoreCase(gHttps) == 0;
        	}
		 	else {
		 		result = false;
		 	}
	    	return result;
        }

        public String getPrompt() {
    			return Utility.getSingleton().getResourceString(R.string.prompt_DSAURL_valid_input).toString();
        }

        
		/**
		 * The index is ignored; both forms run the same check.
		 */
		@Override
		public boolean check(String input, int index) {
			return check(input);
		}
    }

    

    public List getTypedInfo() {
        List ret= new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }
    
    public String getSettingValue() {
    	return gURL;
    }
    
    public void sendReadRequest(int id) {
	gURL = getDSA(EPST.mContext.getContentResolver());
   	retrieveItemAndUpdate(id,DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }
    
    public void sendWriteRequest(SettingItem modifiedValue) {
	   // gURL takes the new value before the store and is reported even when setDSA returns -1,
	   // since its result is not read here.
	   gURL = modifiedValue.getValue();
	   this.setDSA(EPST.mContext.getContentResolver(),gURL);
	   retrieveItemAndUpdate(modifiedValue.getId(),0);
	   refreshGroupSettings();
    }
    
	public void refreshGroupSettings() {
		mUpdater.updateAllSettings();
	}

	/**
	 * Stores the updater before the read, because retrieveItemAndUpdate and refreshGroupSettings
	 * call it.
	 */
	public void requestReadSettingValue(int id, SettingValueUpdater updater) {
		mUpdater = updater;
		sendReadRequest(id);
	}

	public void requestWriteSettingValue(SettingItem modifiedValue,
			SettingValueUpdater updater) {
		mUpdater = updater;
		sendWriteRequest(modifiedValue);
	}

	public void retrieveItemAndUpdate(int id, int reason){
		String val = getSettingValue();
		mUpdater.update(id, reason, val);
	}

        /**
         * Only checks whether the row with _id 1 exists, logging when it does not, and closes the
         * cursor before returning; nothing is read from the row.
         */
        public void initCommonProvider(ContentResolver contentResolver) {
		String strCol[] = {"_id"};
		mCursor = contentResolver.query(CONTENT_URI_NOTES, strCol, "_id=1",null,null);
		if(mCursor != null) {
			boolean tIsEntryFound = mCursor.moveToFirst();
			if(tIsEntryFound == false) {
				Log.v(LOG_TAG, "no command data");
			}
			closeCursor();
		}
		return;
	}

	private String getDSA(ContentResolver p_resContentResovler)
	{
		// Settings.System.getString returns null when the key has no value, which selects the
		// default.
		String strDSAURL = android.provider.Settings.System.getString(p_resContentResovler,"dsa_server_url");
		if(strDSAURL == null)
		{		
			/* Setting not set, use the built-in default */
			strDSAURL = "https://dsa.example:443/dsa/";
		}
		return strDSAURL;
	}


/**
 * Returns 1 when putString reports success, and -1 when it returns false or throws.
 */
public int setDSA(ContentResolver p_resContentResolver, String p_strDSA)
{
	boolean blStore = false;
	try {
	 blStore = android.provider.Settings.System.putString(p_resContentResolver,"dsa_server_url",p_strDSA);
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
	return (blStore == true)?1:-1;
}


	/**
	 * Deactivates and then closes the shared cursor, printing rather than rethrowing any
	 * exception; the field still refers to the closed cursor afterwards.
	 */
	public void closeCursor(){
		try {
			if(mCursor != null){
				mCursor.deactivate();
				mCursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return;
	}
}
