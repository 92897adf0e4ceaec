package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;

import java.util.List;

/**
 * Bridges a setting item and its storage; each result is reported through
 * SettingValueUpdater.update and updateAllSettings.
 */
public interface Translator {
    
    /**
     * Type codes, each the first entry of a getTypedInfo list.
     */
    final static int TYPE_STRING   = 3;
    final static int TYPE_OPTION   = 4;
    final static int TYPE_FILE     = 5;
    final static int TYPE_NULL     = 6;
    final static int TYPE_IP_ADDRESS = 7;
    final static int TYPE_SID_NID = 8;
    
    /**
     * Get the pre-defined input filters for the setting's UI control. They
     * limit the characters and the length that can be entered.
     * 
     * @return a set of filters
     */
    InputFilter[] getInputFilters();

    /**
     * Get the pre-defined input verifier for the setting's UI control.
     *  
     * @return the InputVerifier to be used by the setting view
     */
    InputVerifier getInputVerifier();
    
    List getTypedInfo();

    /**
     * The updater is kept and used for the later update and refresh calls.
     */
    void requestReadSettingValue(int itemId, SettingValueUpdater updater);

    void requestWriteSettingValue(SettingItem value, SettingValueUpdater updater);

    void refreshGroupSettings();

    /**
     * Reports the current value for itemId with the given status.
     */
    void retrieveItemAndUpdate(int itemId, int status);
    
}
