/*
 * Exposes the PDE port, the DM_NVI_ID_PDE_PORT item, as a string setting limited to 0–65535.
 * Unlike the PAP translators, it asks NvItemController for the struct on every get and write
 * instead of keeping a reference. Input passes a five-character digit filter. PDEPortVerifier then
 * returns false for text that doesn't parse as decimal or falls outside the range. Text that
 * passes is stored as-is into the struct before the write is requested.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PDE_PORT;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class PDEPortTranslator extends StringBasedTranslator {
    private static final String LOG_TAG = "PDEPortTranslator";
    
    private NvItemController              mController;
    
    public PDEPortTranslator() {
        mController = NvItemController.getSingleton();
    }
    
    /**
     * Five characters fit the largest port, 65535, but also let 65536–99999 through, and the
     * verifier returns false for those.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(5), 
                DigitsKeyListener.getInstance(), // PDE Port may have up to 5 numbers
        };
        return filters;
    }
    
    public InputVerifier getInputVerifier() {
        // Builds a new verifier on each call.
        return new PDEPortVerifier(); // check if user input is valid
    }

    public String getSettingValue() {
        DM_NVI_ID_PDE_PORT PDEPort = (DM_NVI_ID_PDE_PORT) mController.getStruct(NvItemDefine.DM_NVI_ID_PDE_PORT);
        return PDEPort.getPDEPort();
    }

    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PDE_PORT, itemId, this);
    }
    
    public void sendWriteRequest(SettingItem modifiedValue) {
        String value = modifiedValue.getValue();
        int itemId = modifiedValue.getId();
        DM_NVI_ID_PDE_PORT PDEPort = (DM_NVI_ID_PDE_PORT) mController.getStruct(NvItemDefine.DM_NVI_ID_PDE_PORT);
        PDEPort.setPDEPort(value);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PDE_PORT,itemId,this);
    }
    
    /**
     * Non-static inner class, so each verifier keeps a reference to the translator that created
     * it.
     */
    public class PDEPortVerifier implements InputVerifier {
        public boolean check(String text) { // text in this function is stringfied
            boolean ret = false;
            try {
                // For example, "8080" passes and "70000" fails the range test, while "" throws
                // inside the try and yields false.
                int inputInt = Integer.parseInt(text, 10);
                if ((inputInt >= 0) && (inputInt <= 65535)) {
                    ret = true;
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "parsing input exception");
            }
            return ret;
        }

        /* Restricted verifier does not acknowledge partial verification */
        public boolean check(String text, int partIndex) {
            return check(text);
        }

        /**
         * Prompt text comes from the app's string resources through the Utility singleton.
         */
        public String getPrompt() {
            return Utility.getSingleton()
                    .getResourceString(R.string.prompt_PDEPort_valid_input).toString();
        }
    }
    
}
