/*
 * Edits a 12-digit number, made up of the MNC plus the MIN2 and MIN1 NV items, as a single text
 * setting. A read issues three requests, and the value joins MNC, MIN2 and MIN1 in that order. A
 * write splits the text back at fixed offsets and mirrors the parts into the IMSI_T items. It
 * takes the access class from the last digit and issues seven writes. Structs are fetched from the
 * controller singleton on each call.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_11_12;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S1;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S2;
import com.google.android.epst.nvitem.DM_NVI_ID_MIN1;
import com.google.android.epst.nvitem.DM_NVI_ID_MIN2;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class NmsiTranslator extends StringBasedTranslator {
	private NvItemController mController = NvItemController.getSingleton();

    @Override
    public InputFilter[] getInputFilters() {
        // Entry is capped at 12 characters and limited to digits, which matches NmsiVerifier's
        // length.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(12),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    @Override
    public InputVerifier getInputVerifier() {
        return new NmsiVerifier();
    }

    @Override
    public String getSettingValue() {
        DM_NVI_ID_IMSI_11_12 mnc = (DM_NVI_ID_IMSI_11_12) mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_11_12);

      DM_NVI_ID_MIN1 min1 = (DM_NVI_ID_MIN1) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
      DM_NVI_ID_MIN2 min2 = (DM_NVI_ID_MIN2) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN2);

        // The order is MNC, MIN2, MIN1: MNC "01", MIN2 "123" and MIN1 "4567890" give
        // "011234567890".
        return mnc.getMnc() + min2.getCdmaMin2() + min1.getCdmaMin1();
    }

    @Override
    public void sendReadRequest(int itemId) {
        // Only the final MIN1 request carries the setting's id; the two earlier requests pass 0.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_11_12,
                0, this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIN2,
                0, this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIN1,
                itemId, this);
    }

    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {

        DM_NVI_ID_IMSI_11_12 mnc = (DM_NVI_ID_IMSI_11_12) mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_11_12);
        DM_NVI_ID_MIN1 min1 = (DM_NVI_ID_MIN1) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
        DM_NVI_ID_MIN2 min2 = (DM_NVI_ID_MIN2) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN2);

        String modifiedVal = modifiedValue.getValue();
        // Splits at offsets 0-2, 2-5 and 5 to the end, so "011234567890" gives MNC "01", MIN2
        // "123" and MIN1 "4567890". A value shorter than five characters makes substring throw.
        String modMncVal = modifiedVal.substring(0, 2);
        String modMin2Val = modifiedVal.substring(2, 5);
        String modMin1Val = modifiedVal.substring(5, modifiedVal.length());

        mnc.setMnc(modMncVal);
        min1.setCdmaMin1(modMin1Val);
        min2.setCdmaMin2(modMin2Val);

        // The IMSI_T items get the same three parts, which keeps both sets equal.
        DM_NVI_ID_IMSI_T_11_12 tmnc = (DM_NVI_ID_IMSI_T_11_12) mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_11_12);
        DM_NVI_ID_IMSI_T_S1 tmin1 = (DM_NVI_ID_IMSI_T_S1) mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 tmin2 = (DM_NVI_ID_IMSI_T_S2) mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        tmnc.setTMnc(modMncVal);
        tmin1.setCdmaTMin1(modMin1Val);
        tmin2.setCdmaTMin2(modMin2Val);

        DM_NVI_ID_ACCOLC acc = (DM_NVI_ID_ACCOLC) mController.getStruct(NvItemDefine.DM_NVI_ID_ACCOLC);
        // The access class is the last character, which is "0" in the example above.
        acc.setCdmaClass(modifiedVal.substring(modifiedVal.length() - 1, modifiedVal.length()));

        // Writes go out in the order MNC, MIN2, MIN1, IMSI_T MNC, IMSI_T S2, IMSI_T S1, ACCOLC,
        // with the setting's id only on the last one.
        int itemId = modifiedValue.getId();
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_11_12,
                0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIN2,
                0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIN1,
                0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_11_12,
                0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S2,
                0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S1,
                0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_ACCOLC,
                itemId, this);
    }

    public class NmsiVerifier implements InputVerifier {

        public NmsiVerifier() {
        }

        /**
         * Only the length is checked here; the input filter keeps characters to digits.
         */
        public boolean check(String input) {
            // The NMSI length is fixed (MNC:2, MIN2:3, MIN1:7) = 12
            return input.length() == 12;
        }

        /**
         * The part index is ignored.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        @Override
        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_nmsi_valid_input).toString();
        }
    }

}
