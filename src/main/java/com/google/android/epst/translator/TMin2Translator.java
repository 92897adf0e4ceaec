/*
 * Edits TMIN2 as one 3-digit string kept in a single NV structure of the NvItemController cache. A
 * read issues one request tagged with the setting id, and once the base class sees success it
 * reads the cached TMIN2 through getSettingValue. A write copies the edited text into that
 * structure and then requests a write of the same item.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S2;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * The specific translator for TMin2.
 */
public class TMin2Translator extends StringBasedTranslator {
    private NvItemController mController;

    public class TMin2Verifier implements InputVerifier {
        public TMin2Verifier() {

        }

        /**
         * Only length is tested, so "123" passes and "12" fails; the input filters handle the
         * digit rule.
         */
        public boolean check(String value) {
            // Has a fixed rule, just compare the length.
            return (value.length() == 3);
        }

        public boolean check(String value, int partIndex) {
            return check(value);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_tmin2_valid_input).toString();
        }
    }

    public TMin2Translator() {
        mController = NvItemController.getSingleton();
    }

    public InputFilter[] getInputFilters() {
        // Limits typing to 3 characters and digits only, so the field cannot exceed what check
        // allows.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(3),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TMin2Verifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        /* 3 digits */
        return tmin2.getCdmaTMin2();
    }

    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S2, id, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        String modifiedValueStr = modifiedValue.getValue();
        int id = modifiedValue.getId();
        // Stores the text unchanged, then requests a write of the TMIN2 item tagged with the
        // setting id.
        DM_NVI_ID_IMSI_T_S2 mTMin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);
        mTMin2.setCdmaTMin2(modifiedValueStr);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S2, id, this);
    }
}
