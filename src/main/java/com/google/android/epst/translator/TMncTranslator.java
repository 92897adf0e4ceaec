/*
 * Edits TMNC as one 2-digit string backed by a single NV structure in the NvItemController cache.
 * A read sends one request with the setting id, and after a successful status the base class
 * fetches the cached TMNC through getSettingValue. A write places the edited text into the cached
 * structure and then asks for that item to be written.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_11_12;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * The specific translator for TMnc.
 */
public class TMncTranslator extends StringBasedTranslator {
    private NvItemController mController;

    public class TMncVerifier implements InputVerifier {
        public TMncVerifier() {

        }

        /**
         * Length is the whole rule, so "12" passes while "1" or "123" fails; the filters keep the
         * content to digits.
         */
        public boolean check(String value) {
            // Has a fixed rule, just compare the length.
            return (value.length() == 2);
        }

        public boolean check(String value, int partIndex) {
            return check(value);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_tmnc_valid_input).toString();
        }
    }

    public TMncTranslator() {
        mController = NvItemController.getSingleton();
    }

    public InputFilter[] getInputFilters() {
        // Restricts typing to 2 characters and digits only, matching the verifier's length rule.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(2),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TMncVerifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_IMSI_T_11_12 tmnc = (DM_NVI_ID_IMSI_T_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);

        /* 2 digits */
        return tmnc.getTMnc();
    }

    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_11_12, id, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        // The edited text is stored as given, with no length check in this method, before the
        // write request is sent.
        String modifiedTMnc = modifiedValue.getValue();
        int id = modifiedValue.getId();
        DM_NVI_ID_IMSI_T_11_12 tmnc = (DM_NVI_ID_IMSI_T_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);
        tmnc.setTMnc(modifiedTMnc);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_11_12, id, this);
    }
}
