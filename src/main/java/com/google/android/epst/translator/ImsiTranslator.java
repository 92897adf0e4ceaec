/*
 * Edits the IMSI as one 15-digit string assembled from four NV items: MCC, the 11_12 item, MIN2
 * and MIN1. A read requests all four items, and only the MIN1 request carries the caller's item
 * id. A write splits the string back into those four parts and copies the same parts into the four
 * IMSI_T items. It also stores the final digit as the ACCOLC class and sends nine write requests,
 * with only the ACCOLC request carrying the item id. The structs are looked up from the
 * NvItemController singleton on every call instead of being cached.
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
import com.google.android.epst.nvitem.DM_NVI_ID_ACCOLC;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_11_12;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_MCC;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_11_12;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_MCC;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S1;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S2;
import com.google.android.epst.nvitem.DM_NVI_ID_MIN1;
import com.google.android.epst.nvitem.DM_NVI_ID_MIN2;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

/**
 * This class handle translating the NVDATA values to IMSI settings items
 * 
 */
public class ImsiTranslator extends StringBasedTranslator {
    /**
     * Controller singleton kept for the struct lookups; the structs themselves are fetched fresh
     * in each method.
     */
    private NvItemController mController;

    public ImsiTranslator() {
        mController = NvItemController.getSingleton();
    }

    @Override
    public InputFilter[] getInputFilters() {
        // Length constraint based on string length must be translator-dependent
        InputFilter[] inputFilters = {
                new InputFilter.LengthFilter(15),
                DigitsKeyListener.getInstance()
        };
        // The input is limited to 15 characters, all digits; ImsiVerifier then requires exactly
        // 15.
        return inputFilters;
    }

    @Override
    public InputVerifier getInputVerifier() {
        return new ImsiVerifier();
    }

    @Override
    public String getSettingValue() {
        String strVal = "";
        DM_NVI_ID_IMSI_11_12 mnc = (DM_NVI_ID_IMSI_11_12) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_11_12);
        DM_NVI_ID_MIN1 min_1 = (DM_NVI_ID_MIN1) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
        DM_NVI_ID_MIN2 min_2 = (DM_NVI_ID_MIN2) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN2);
        DM_NVI_ID_IMSI_MCC mcc = (DM_NVI_ID_IMSI_MCC) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_MCC);
        // With any of the four items missing, the value is empty.
        if (mcc != null && mnc != null && min_1 != null && min_2 != null) {
            // Parts are joined in the order MCC, MNC, MIN2, MIN1, which matches the offsets used
            // for splitting in sendWriteRequest.
            strVal = mcc.getMcc() + mnc.getMnc() + min_2.getCdmaMin2() + min_1.getCdmaMin1();
        }
        return strVal;
    }

    @Override
    public void sendReadRequest(int itemId) {
        // The first three reads use id 0 and the MIN1 read uses itemId, so only that last request
        // is tagged with the setting item.
        Port.getSingleton()
                .RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_MCC, 0, this);
        Port.getSingleton()
                .RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_11_12, 0, this);
        Port.getSingleton()
                .RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIN2, 0, this);
        Port.getSingleton()
                .RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIN1, itemId, this);
    }

    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        DM_NVI_ID_IMSI_11_12 mnc = (DM_NVI_ID_IMSI_11_12) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_11_12);
        DM_NVI_ID_MIN1 min_1 = (DM_NVI_ID_MIN1) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
        DM_NVI_ID_MIN2 min_2 = (DM_NVI_ID_MIN2) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN2);
        DM_NVI_ID_IMSI_MCC mcc = (DM_NVI_ID_IMSI_MCC) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_MCC);

        // Write fields according to the value specified by modifiedValue.
        String strVal = modifiedValue.getValue();
        // A value shorter than 8 characters would throw StringIndexOutOfBoundsException here; the
        // verifier normally guarantees 15. For example, "123456789012345" splits into MCC "123",
        // MNC "45", MIN2 "678" and MIN1 "9012345".
        String mccVal = strVal.substring(0, 3);
        String mncVal = strVal.substring(3, 5);
        String min2 = strVal.substring(5, 8);
        String min1 = strVal.substring(8, strVal.length());

        mcc.setMcc(mccVal);
        mnc.setMnc(mncVal);
        min_1.setCdmaMin1(min1);
        min_2.setCdmaMin2(min2);

        DM_NVI_ID_IMSI_T_11_12 t_mnc = (DM_NVI_ID_IMSI_T_11_12) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);
        DM_NVI_ID_IMSI_T_S1 t_min_1 = (DM_NVI_ID_IMSI_T_S1) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 t_min_2 = (DM_NVI_ID_IMSI_T_S2) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);
        DM_NVI_ID_IMSI_T_MCC t_mcc = (DM_NVI_ID_IMSI_T_MCC) mController
                .getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_MCC);

        // The IMSI_T items receive exactly the same parts as the IMSI items, so both sets stay
        // identical after a write.
        t_mcc.setTMcc(mccVal);
        t_mnc.setTMnc(mncVal);
        t_min_1.setCdmaTMin1(min1);
        t_min_2.setCdmaTMin2(min2);

        // the last character is the ACCOLC.
        DM_NVI_ID_ACCOLC accolc_i = (DM_NVI_ID_ACCOLC) mController
                .getStruct(NvItemDefine.DM_NVI_ID_ACCOLC);
        // The ACCOLC digit is also the last digit of MIN1; in the example above, "5" ends MIN1
        // "9012345" and is stored as the class.
        accolc_i.setCdmaClass(strVal.substring(strVal.length() - 1, strVal.length()));
        // The IMSI need to write to both "NV_ID_IMSI_MCC" & "NV_ID_IMSI_T_MCC", "NV_ID_IMSI_11_12"
        // & "NV_ID_IMSI_T_11_12", "NV_ID_MIN2" & "NV_ID_IMSI_T_S2" and "NV_ID_MIN1" & "NV_ID_IMSI_T_S1"
        int id = modifiedValue.getId();
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                              NvItemDefine.DM_NVI_ID_IMSI_MCC,
                              0, this);
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                              NvItemDefine.DM_NVI_ID_IMSI_11_12,
                              0, this);
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIN2, 0, this);
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIN1, 0, this);

        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_MCC, 0,
                              this);
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_11_12, 0,
                              this);
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S2, 0, this);
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S1, 0, this);
        Port.getSingleton()
                .RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                              NvItemDefine.DM_NVI_ID_ACCOLC,
                              id, this);
    }

    /**
     * Verifier to ensure correct string length and char input
     */
    public class ImsiVerifier implements InputVerifier {
        @Override
        public boolean check(String value) {
            // Only the length is checked here; digit-only content comes from the DigitsKeyListener
            // filter, not from this verifier.
            return value.length() == 15;
        }

        @Override
        public boolean check(String value, int partIndex) {
            // the part index is irrelevant for a single string value, call the plain variant
            return check(value);
        }

        @Override
        public String getPrompt() {
            // Resource text shown when the check fails.
            return Utility
                    .getSingleton()
                    .getResourceString(R.string.prompt_imsi_valid_input)
                    .toString();
        }

    }
}
