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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_MCC;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S1;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S2;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * The specific translator for TIMSI. TIMSI is a combination of TMCC, TMNC, TMIN2 and TMIN1,
 * handled as one 15 digit string value.
 */
public class TImsiTranslator extends StringBasedTranslator {

    private NvItemController mController;

    public class TImsiVerifier implements InputVerifier {
        public TImsiVerifier() {

        }

        public boolean check(String value) {
            // Has a fixed rule, just compare the length.
            return (value.length() == 15);
        }

        public boolean check(String value, int partIndex) {
            return check(value);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_timsi_valid_input).toString();
        }
    }

    public TImsiTranslator() {
        mController = NvItemController.getSingleton();
    }

    public InputFilter[] getInputFilters() {
        // The length filter and the verifier must both use 15, the sum 3 + 2 + 3 + 7 of the four
        // parts.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(15),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TImsiVerifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_IMSI_T_MCC tmcc = (DM_NVI_ID_IMSI_T_MCC)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_MCC);
        DM_NVI_ID_IMSI_T_11_12 tmnc = (DM_NVI_ID_IMSI_T_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);
        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        String value = "";
        // If any of the four structures is missing, the value is empty rather than partial.
        if (tmnc != null && tmin1 != null && tmin2 != null && tmcc != null) {
            // Order is TMCC, TMNC, TMIN2, TMIN1, matching the split in sendWriteRequest; for
            // example "310" + "00" + "123" + "4567890" gives a 15 digit value.
            value = tmcc.getTMcc() + tmnc.getTMnc() + tmin2.getCdmaTMin2() + tmin1.getCdmaTMin1();
        }
        return value;
    }

    public void sendReadRequest(int id) {
        /*
         * This is a special translator, dependent on several structures: TMCC, TMNC, TMIN1 and
         * TMIN2, need to get the data from these four structures to compose one String based
         * value represent TIMSI.
         */
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_MCC, 0, this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_11_12, 0, this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S2, 0, this);
        // Only the last request carries the caller's id, so the completion callback for this
        // setting comes once, after all four items have been requested.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_T_S1, id, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        /*
         * This is a special translator, dependent on several structures: TMCC, TMNC, TMIN1 and
         * TMIN2, need to split the String based value into four parts, TMCC, TMNC, TMIN2,
         * TMIN1, and then set them into structures respectively.
         */
        int id = modifiedValue.getId();
        String modifiedValueStr = modifiedValue.getValue();
        // Expects a 15 digit value as enforced by TImsiVerifier; a string shorter than 8
        // characters makes substring throw. TMIN1 takes whatever remains after index 8.
        String stringArray[] = {
               modifiedValueStr.substring(0, 3), // TMCC: 3
               modifiedValueStr.substring(3, 5), // TMNC: 2
               modifiedValueStr.substring(5, 8), // TMIN2: 3
               modifiedValueStr.substring(8, modifiedValueStr.length()) // TMIN1: 7
        };
        DM_NVI_ID_IMSI_T_MCC tmcc = (DM_NVI_ID_IMSI_T_MCC)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_MCC);
        DM_NVI_ID_IMSI_T_11_12 tmnc = (DM_NVI_ID_IMSI_T_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);
        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        // The structures are changed in place before writing, so a failed write leaves the cached
        // values different from the device.
        tmcc.setTMcc(stringArray[0]);
        tmnc.setTMnc(stringArray[1]);
        tmin2.setCdmaTMin2(stringArray[2]);
        tmin1.setCdmaTMin1(stringArray[3]);

        // Write all four structures, even if only some of the parts changed.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_MCC, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_11_12, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S2, 0, this);
        // As with reading, only the final write carries the id, so the update is reported once for
        // all four items.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S1, id, this);
    }
}
