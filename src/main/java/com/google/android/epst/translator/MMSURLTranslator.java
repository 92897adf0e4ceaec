/*
 * Shows and edits the MMSC URL kept in the Android carrier table rather than in an NV item. Reads
 * and writes therefore run at once through the ContentResolver instead of being queued on the
 * Port. requestReadSettingValue and requestWriteSettingValue record the updater, then the send
 * methods query or update the provider, cache the URL in gURL and report it through the updater. A
 * write also asks the updater to refresh every setting.
 */
package com.google.android.epst.translator;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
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

public class MMSURLTranslator implements Translator {

  /**
   * Holds the last URL read or written and is returned by getSettingValue. It stays empty until
   * the first read.
   */
  private String gURL = "";
  private String gHttp = "http://";
  private String gHttps = "https:/";
  private TelephonyManager telephonyManager = null;

  protected String DSA_URL_COLNAME = "DSA_SERVER_URL";

  private SettingValueUpdater mUpdater;
  private static final String LOG_TAG = "MMSURLTranslator";
  private static final String[] queryMMSCFields = new String[] {Telephony.Carriers.MMSC};

  /**
   * Caps typed input at 128 characters, the same upper bound the verifier checks.
   */
  public InputFilter[] getInputFilters() {
    InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(128) };
    return filters;
  }

    public List getTypedInfo()
    {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
   }

  public class URLVerifier implements InputVerifier {
    public boolean check(String input) {
      boolean ret1 = false;

      if((input.length() > 7) && ( input.length() <= 128 )) {

        String nValue = input.substring(0, 7);
          if( (nValue.compareToIgnoreCase(gHttp) != 0) && (nValue.compareToIgnoreCase(gHttps) != 0) ) {
            ret1 = false;
          }
          else {
             ret1 = true;
          }
      }
      else
      {
         ret1 = false;
      }

     return ret1;
    }

   /**
    * The part index is ignored; the whole input is checked as one value.
    */
   public boolean check(String input, int partIndex) {
      return check(input);
    }

    public String getPrompt() {
      return Utility.getSingleton().getResourceString(
                        R.string.prompt_MMSURL_valid_input).toString();
    }
   }

  public InputVerifier getInputVerifier() {
    return new URLVerifier();
  }

  public String getSettingValue() {
    return gURL;
  }

  /**
   * The provider query is synchronous, so the value is reported at once with the success state.
   * mUpdater must already be set, which requestReadSettingValue does before calling here.
   */
  public void sendReadRequest(int itemId)
  {
    gURL = getMMSC(EPST.mContext.getContentResolver());
    retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
  }

  public void sendWriteRequest(SettingItem modifiedValue)
  {
    gURL = modifiedValue.getValue();

    setMMSC(EPST.mContext.getContentResolver(), gURL);

    // Status 0 is reported here, unlike the success state on the read path, and then every setting
    // is refreshed through the same updater.
    retrieveItemAndUpdate(modifiedValue.getId(), 0);
    refreshGroupSettings();
  }

    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater)
    {
        mUpdater = updater;
        sendReadRequest(itemId);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater)
    {

        mUpdater = updater;
        sendWriteRequest(modifiedValue);

    }

    public void retrieveItemAndUpdate(int itemId, int status)
     {
        String value = getSettingValue();
        mUpdater.update(itemId, status, value);
     }

    /**
     * The TelephonyManager is looked up once and cached. On non-CDMA phones the match is limited
     * to mms rows with current = 1. On CDMA every row of type mms matches.
     */
    private String queryDatabaseWhereString() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) EPST.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
          return "type = 'mms' AND current = 1";
        } else {
            return "type = 'mms' ";
        }
    }

  /*****************************************************
   * Reads and writes the MMSC in the framework's carrier table.
   */

  private String getMMSC(ContentResolver contentResolver) {
    // Returns the MMSC of the first matching row, or an empty string when the cursor is null or
    // has no rows. The cursor is closed whenever it is not null.
    String mmsc = "";
    Cursor cursor = contentResolver.query(Telephony.Carriers.CONTENT_URI,
                              queryMMSCFields,
                              queryDatabaseWhereString(),
                              null,
                              null);

    if (cursor != null) {
      if (cursor.moveToFirst() == true) {
        mmsc = cursor.getString(0);
        Log.d("Alex","mmsc >" + mmsc);
      }

      cursor.close();
    }

    return mmsc;
  }

  public int setMMSC(ContentResolver contentResolver, String MMSURL) {
        Log.v(LOG_TAG, "OoO setMMSC (" + MMSURL);

        ContentValues values = new ContentValues();
        values.put(Telephony.Carriers.MMSC, MMSURL);

        // The update uses the same where clause as the read, so on a CDMA phone it rewrites every
        // mms-type row, not only the one getMMSC returned.
        contentResolver.update(Telephony.Carriers.CONTENT_URI,
                               values,
                               queryDatabaseWhereString(), null);
        return -1;
  }

}
