/*
 * Edits a ten-digit number that is stored in two NV items, MIN2 and MIN1, as a single text
 * setting. A read requests both items, and the value shows MIN2 first, then MIN1. A write splits
 * the text back into those parts and copies the same parts into the IMSI_T S2 and S1 items. It
 * takes the access class from the last digit and issues five writes. Every struct is fetched from
 * the NvItemController singleton at the time of use, so this class edits whatever the controller
 * holds for each id.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S1;
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_T_S2;
import com.google.android.epst.nvitem.DM_NVI_ID_MIN1;
import com.google.android.epst.nvitem.DM_NVI_ID_MIN2;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class MsidTranslator extends StringBasedTranslator {
	/**
	 * Shared controller that holds the NV item structs this translator reads and edits.
	 */
	private NvItemController mController = NvItemController.getSingleton();
	/**
	 * Copies of the MIN1 and MIN2 strings, captured on each getSettingValue call.
	 */
	private String mOriginMin1;
	private String mOriginMin2;
	
    @Override
    public InputFilter[] getInputFilters() {
        // Caps entry at ten characters and limits typed keys to digits, which matches the
        // verifier's exact-length rule.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(10),
                DigitsKeyListener.getInstance()
        };
        return filters;
    }

    @Override
    public InputVerifier getInputVerifier() {
        return new MsidVerifier();
    }

    @Override
    public String getSettingValue() {
        // Builds the value from the MIN1 and MIN2 structs in the controller's cache.
        DM_NVI_ID_MIN1 min1 = (DM_NVI_ID_MIN1) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
        DM_NVI_ID_MIN2 min2 = (DM_NVI_ID_MIN2) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN2);
        String min1Val = min1.getCdmaMin1();
        String min2Val = min2.getCdmaMin2();

        mOriginMin1 = min1Val;
        mOriginMin2 = min2Val;

        // MIN2 leads, which mirrors the split in sendWriteRequest: MIN2 "123" and MIN1 "4567890"
        // give "1234567890".
        return min2Val + min1Val;
    }

    @Override
    public void sendReadRequest(int itemId) {
        // MIN1 is requested with id 0 and MIN2 with the setting's id, so only the second request
        // is tied to this setting.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIN1,
                0, this);
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MIN2,
                itemId, this);
    }

    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {

        int itemId = modifiedValue.getId();
        String value = modifiedValue.getValue();

        // The first three characters become MIN2 and the rest become MIN1, so "1234567890" gives
        // MIN2 "123" and MIN1 "4567890". substring throws if the value is shorter than three
        // characters.
        String modifiedMin2 = value.substring(0, 3);
        String modifiedMin1 = value.substring(3, value.length());

        DM_NVI_ID_MIN1 min1 = (DM_NVI_ID_MIN1) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
        DM_NVI_ID_MIN2 min2 = (DM_NVI_ID_MIN2) mController.getStruct(NvItemDefine.DM_NVI_ID_MIN2);

        min1.setCdmaMin1(modifiedMin1);
        min2.setCdmaMin2(modifiedMin2);

        // The IMSI_T items receive the same two parts, which keeps both copies of the number
        // equal.
        DM_NVI_ID_IMSI_T_S1 	tmin1 = (DM_NVI_ID_IMSI_T_S1) mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S1);
        DM_NVI_ID_IMSI_T_S2 	tmin2 = (DM_NVI_ID_IMSI_T_S2) mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_T_S2);

        tmin1.setCdmaTMin1(modifiedMin1);
        tmin2.setCdmaTMin2(modifiedMin2);

        DM_NVI_ID_ACCOLC	acc = (DM_NVI_ID_ACCOLC) mController.getStruct(NvItemDefine.DM_NVI_ID_ACCOLC);
        // The access class is the final character alone; for "1234567890" it is "0".
        acc.setCdmaClass(value.substring(value.length() - 1, value.length()));

        // Writes go out in the order MIN2, MIN1, IMSI_T S2, IMSI_T S1, ACCOLC. Only the last one
        // carries the setting's id; the others pass 0.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIN2, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MIN1, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S2, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_T_S1, 0, this);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_ACCOLC, itemId, this);
    }

    /**
     * Checks length only; the digits filter in getInputFilters restricts the content.
     */
    public class MsidVerifier implements InputVerifier {

        public MsidVerifier() {
        }

        public boolean check(String input) {
            // All numbers length shall be 10
            if (input.length() != 10) {
                return false;
            }

            return true;
        }

        /**
         * The part index is ignored, and the whole input is checked.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        @Override
        public String getPrompt() {
            // The prompt text comes from a string resource.
            return Utility.getSingleton().getResourceString(R.string.prompt_msid_valid_input).toString();
        }
    }
}
