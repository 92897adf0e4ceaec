/*
 * Edits one SID/NID pair of the home SID/NID NV item, chosen by INDEX, which each numbered
 * subclass sets in its constructor. Each request method stores the updater and asks Port to read
 * or write the whole item with this translator attached. Before a write, the pair is patched into
 * the shared struct. retrieveItemAndUpdate joins the cached SID and NID with a resource separator
 * and passes the text to the updater. SIDNIDVerifier checks typed "SID/NID" text.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_HOME_SID_NID;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class SidNidTranslator implements Translator {

    private static final String LOG_TAG = "SidNidTranslator";
    /**
     * Zero-based pair slot handed to getSIDNID and setSIDNID. Subclasses overwrite it:
     * SidNid1Translator uses 0 and SidNid20Translator uses 19.
     */
    public int INDEX = 0;
    private static final int NUMBER_LENGTH = 5;

    private NvItemController mController = NvItemController.getSingleton();
    private SettingValueUpdater mUpdater;

    public InputFilter[] getInputFilters() {
        InputFilter filters[] = {new InputFilter.LengthFilter(NUMBER_LENGTH), new DigitsKeyListener()};
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new SIDNIDVerifier();
    }

    /**
     * Holds the prompt from its latest failed check, so getPrompt is only meaningful after check
     * has returned false.
     */
    public class SIDNIDVerifier implements InputVerifier {

        private String prompt = "";

        public boolean check(String input) {
            boolean ret = true;
            // The limit of 2 keeps any further slashes in the NID part, which then fails to parse:
            // "1/2/3" gives "1" and "2/3".
            String[] inputArray = input.split("/", 2); // SID/NID
            // a SID alone has no NID to write
            if (inputArray.length < 2) {
                ret = false;
                prompt = Utility.getSingleton().getResourceString(R.string.prompt_sidnid_valid_input).toString();
            }
            // Runs even when the NID is missing, so a lone SID is still range-checked. The general
            // prompt set here replaces any part-specific prompt from the two-argument check.
            for (int i = 0; i < inputArray.length; i++) {
                String value = inputArray[i];
                if (!check(value, i)) {
                    ret = false;
                    prompt = Utility.getSingleton().getResourceString(R.string.prompt_sidnid_valid_input).toString();
                    break;
                }
            }
            return ret;
        }

        public boolean check(String input, int partIndex) {
            boolean ret = true;
            try {
                // Integer.valueOf throws on empty, spaced or non-decimal text, and the exception
                // is caught below. Negative numbers parse but then fail the range test.
                int value = Integer.valueOf(input);
                if (partIndex == 0) { // SID
                    // SID must lie in 0..32767 (0x7FFF), so "40000" fails here.
                    if (value < 0 || value > 0x7FFF)
                        ret = false;
                } else if (partIndex == 1) { // NID
                    // NID must lie in 0..65535 (0xFFFF).
                    if (value < 0 || value > 0xFFFF)
                        ret = false;
                } else
                    ret = false;
            } catch (Exception e) {
                ret = false;
                Log.e(LOG_TAG, "parsing input exception");
            }
            if (!ret) {
                if (partIndex == 0)  //SID
                    prompt = Utility.getSingleton().getResourceString(R.string.prompt_sid_valid_input).toString();
                else if (partIndex == 1)  //NID
                    prompt = Utility.getSingleton().getResourceString(R.string.prompt_nid_valid_input).toString();
                else  //Fail case
                    prompt = Utility.getSingleton().getResourceString(R.string.prompt_sidnid_valid_input).toString();
            }
            return ret;
        }

        public String getPrompt() {
            return prompt;
        }
    }

    /**
     * Get current setting value from NV item and join SID and NID with the separator string
     *
     * @return SID/NID value
     */
    private String getSettingValue() {
        DM_NVI_ID_HOME_SID_NID sidnid = (DM_NVI_ID_HOME_SID_NID) mController.getStruct(NvItemDefine.DM_NVI_ID_HOME_SID_NID);
        String[] sidnidVal = sidnid.getSIDNID(INDEX);
        String sid = sidnidVal[0];
        String nid = sidnidVal[1];
        return sid + Utility.getSingleton().getResourceString(R.string.sid_nid_separator).toString() + nid;
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_HOME_SID_NID, itemId, SidNidTranslator.this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        // Expects "SID/NID", as the verifier requires.
        String values[] = modifiedValue.getValue().split("/", 2);
        int itemId = modifiedValue.getId();
        DM_NVI_ID_HOME_SID_NID sidnid = (DM_NVI_ID_HOME_SID_NID) mController.getStruct(NvItemDefine.DM_NVI_ID_HOME_SID_NID);
        // Trims each part, so "123 / 45" stores "123" and "45". The struct is changed before the
        // write is requested. A value without a slash leaves values with one element, and
        // values[1] then throws ArrayIndexOutOfBoundsException.
        sidnid.setSIDNID(INDEX, values[0].trim(), values[1].trim());
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_HOME_SID_NID, itemId, SidNidTranslator.this);
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_SID_NID));
        return ret;
    }

    public void refreshGroupSettings() {
        // mUpdater is set only by the two request methods, so one of them must run first.
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        mUpdater = updater; //save updater for later use
        sendReadRequest(itemId);
    }


    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        // save updater for later use
        mUpdater = updater;
        sendWriteRequest(modifiedValue);
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        String value = "";
        if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            value = getSettingValue();
        }
        // Any status other than success yields an empty string rather than the cached pair.
        mUpdater.update(itemId, status, value);
    }
}
