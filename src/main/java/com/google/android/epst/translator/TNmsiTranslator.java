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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S1;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S2;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * The specific translator for TNMSI. TNMSI is a combinition of TMNC, TMIN2 and TMIN1. See
 * TImsiTranslator.java for the similar TIMSI handling.
 *
 */
public class TNmsiTranslator extends StringBasedTranslator {

    private NvItemController mController;

    public class TNmsiVerifier implements InputVerifier {
        public TNmsiVerifier() {

        }

        public boolean check(String value) {
            // Has a fixed rule, just compare the length.
            return (value.length() == 12);
        }

        public boolean check(String value, int partIndex) {
            return check(value);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_tnmsi_valid_input).toString();
        }
    }

    public TNmsiTranslator() {
        mController = NvItemController.getSingleton();
    }

    public InputFilter[] getInputFilters() {
        // The length filter of 12 must match the length checked in TNmsiVerifier.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(12),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TNmsiVerifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_IMSI_T_11_12 tmnc = (DM_NVI_ID_IMSI_T_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);
        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        String value = "";
        // If any of the three structures is missing, the value is empty rather than partial.
        if (tmnc != null && tmin1 != null && tmin2 != null) {
            // Order is TMNC, TMIN2, TMIN1, giving 2 + 3 + 7 = 12 digits, for example "00" + "123"
            // + "4567890".
            value = tmnc.getTMnc() + tmin2.getCdmaTMin2() + tmin1.getCdmaTMin1();
        }
        return value;
    }

    public void sendReadRequest(int id) {
        /*
         * This is a special translator, dependent on several structures: TMNC, TMIN1 and TMIN2,
         * need to get the data from these three structures to compose one String based value
         * represent TNMSI.
         */
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_11_12, 0, this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S2, 0, this);
        // Only the last read carries the id, so completion is reported once, after all three
        // items.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S1, id, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        /*
         * This is a special translator, dependent on several structures: TMNC, TMIN1 and TMIN2,
         * need to split the String based value into three parts, TMNC, TMIN2, TMIN1, set them
         * into structures respectively, then fire write requests to DM to set these values.
         */
        int id = modifiedValue.getId();
        String modifiedValueStr = modifiedValue.getValue();

        /*
         * TMNC:  2
         * TMIN2: 3
         * TMIN1: 7
         */
        String tmncStr = modifiedValueStr.substring(0, 2);
        // Relies on the 12 digit rule of TNmsiVerifier; input shorter than 5 characters makes
        // substring throw.
        String tmin2Str = modifiedValueStr.substring(2, 5);
        String tmin1Str = modifiedValueStr.substring(5, modifiedValueStr.length());

        DM_NVI_ID_IMSI_T_11_12 tmnc = (DM_NVI_ID_IMSI_T_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);
        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        // The structures are changed in place before the writes, so a failed write leaves the
        // cache different from the device.
        tmnc.setTMnc(tmncStr);
        tmin2.setCdmaTMin2(tmin2Str);
        tmin1.setCdmaTMin1(tmin1Str);

        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_11_12, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S2, 0, this);
        // The id goes on the final write only, so the update is reported once for all three items.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S1, id, this);
    }
}
