/*
 * Presents TMIN2 and TMIN1 as one 10-digit string. A read fetches both NV items, and after the
 * base class sees a successful status it calls getSettingValue to join them. A write splits the
 * edited string and puts the two pieces into the cached structures before sending both. The
 * structures come from the NvItemController singleton, so reads and writes work on whatever that
 * cache holds for these item IDs.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S2;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * The specific translator for TIMSI_S.
 */
public class TImsi_sTranslator extends StringBasedTranslator {
    private NvItemController mController;

    public class TImsi_sVerifier implements InputVerifier {
        public TImsi_sVerifier() {

        }

        /**
         * Accepts on length alone, so "123456789" fails and "1234567890" passes; digit-only
         * content is left to the input filters.
         */
        public boolean check(String value) {
            // Has a fixed rule, just compare the length.
            return (value.length() == 10);
        }

        /**
         * The part index is ignored because the value has no separately checked parts.
         */
        public boolean check(String value, int partIndex) {
            return check(value);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_timsi_s_valid_input).toString();
        }
    }

    public TImsi_sTranslator() {
        mController = NvItemController.getSingleton();
    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(10),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TImsi_sVerifier();
    }

    /**
     * The result is TMIN2 followed by TMIN1, so "123" and "4567890" give "1234567890".
     */
    public String getSettingValue() {
        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        /* 7 digits */
        String tmin1Str = tmin1.getCdmaTMin1();
        /* 3 digits */
        String tmin2Str = tmin2.getCdmaTMin2();
        return tmin2Str + tmin1Str;
    }

    /**
     * Only the final read carries the setting id; the earlier TMIN1 read passes 0.
     */
    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S1, 0, this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S2, id, this);
    }

    /**
     * Assumes at least 3 characters, since a shorter value makes substring throw. With
     * "1234567890", TMIN2 gets "123" and TMIN1 gets "4567890".
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        int id = modifiedValue.getId();
        String modifiedValueStr = modifiedValue.getValue();

        String tmin2Str = modifiedValueStr.substring(0, 3); // 3 digits
        String tmin1Str = modifiedValueStr.substring(3, modifiedValueStr.length()); // 7 digits

        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        tmin2.setCdmaTMin2(tmin2Str);
        tmin1.setCdmaTMin1(tmin1Str);

        // TMIN2 is written first with 0 and TMIN1 last with the setting id, the reverse of the
        // read order.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S2, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S1, id, this);
    }
}
