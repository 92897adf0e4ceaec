/*
 * Edits TMCC as a single 3-digit string backed by one NV structure in the NvItemController cache.
 * A read sends one request tagged with the setting id, and on success the base class calls
 * getSettingValue, which returns the cached TMCC. A write stores the new text in the cached
 * structure and then requests that the item be written.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_MCC;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * The specific translator for TMcc.
 */
public class TMccTranslator extends StringBasedTranslator {
    private NvItemController mController;

    public class TMccVerifier implements InputVerifier {
        public TMccVerifier() {

        }

        /**
         * Checks length only, so "310" passes and "31" fails; the input filter supplies the digit
         * rule.
         */
        public boolean check(String value) {
            // Has a fixed rule, just compare the length.
            return (value.length() == 3);
        }

        public boolean check(String value, int partIndex) {
            return check(value);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_tmcc_valid_input).toString();
        }
    }

    public TMccTranslator() {
        mController = NvItemController.getSingleton();
    }

    public InputFilter[] getInputFilters() {
        // Caps typed input at 3 characters and allows only digits, matching what the verifier
        // expects.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(3),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TMccVerifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_IMSI_T_MCC tmcc = (DM_NVI_ID_IMSI_T_MCC)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_MCC);

        /* 3 digits */
        return tmcc.getTMcc();
    }

    /**
     * Unlike the composite translators, this single read carries the caller's id directly.
     */
    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_MCC, id, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        String modifiedValueStr = modifiedValue.getValue();
        int id = modifiedValue.getId();

        // The text is stored as given, and this method does no length check of its own.
        DM_NVI_ID_IMSI_T_MCC tmcc = (DM_NVI_ID_IMSI_T_MCC)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_MCC);

        tmcc.setTMcc(modifiedValueStr);

        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_MCC, id, this);
    }
}
