/*
 * Edits TMIN1 as one 7-digit string held in a single NV structure of the NvItemController cache. A
 * read sends one request carrying the setting id, and after a successful reply the base class uses
 * getSettingValue to return the cached TMIN1. A write puts the edited text into the cached
 * structure and then requests a write of that item with the id.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S1;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * The specific translator for TMin1.
 */
public class TMin1Translator extends StringBasedTranslator {
    private NvItemController mController;

    public class TMin1Verifier implements InputVerifier {
        public TMin1Verifier() {

        }

        /**
         * Only the length is tested, so "1234567" passes and "123456" fails; the filters enforce
         * digits instead.
         */
        public boolean check(String value) {
            // Has a fixed rule, just compare the length.
            return (value.length() == 7);
        }

        public boolean check(String value, int partIndex) {
            return check(value);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_tmin1_valid_input).toString();
        }
    }

    public TMin1Translator() {
        mController = NvItemController.getSingleton();
    }

    public InputFilter[] getInputFilters() {
        // A 7-character cap plus a digits-only key listener keeps typed input within what check
        // accepts.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(7),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TMin1Verifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);

        /* 7 digits */
        return tmin1.getCdmaTMin1();
    }

    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S1, id, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        int id = modifiedValue.getId();
        String modifiedValueStr = modifiedValue.getValue();
        // The structure is updated before the write request is issued. The text is stored as
        // given, with no length check here.
        DM_NVI_ID_IMSI_T_S1 mTMin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        mTMin1.setCdmaTMin1(modifiedValueStr);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S1, id, this);
    }
}
