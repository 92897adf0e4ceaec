/*
 * Edits the MIN1 NV item as a seven-digit string. The input filters and Min1Verifier limit what
 * can be entered, and a read queues the NV read into NvItemController. A write puts the new value
 * into the controller's struct and then queues the NV write.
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
import com.google.android.epst.nvitem.DM_NVI_ID_MIN1;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class Min1Translator extends StringBasedTranslator {
    private NvItemController mController = NvItemController.getSingleton();

    /**
     * Limits entry to seven characters typed with digit keys.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(7),
                DigitsKeyListener.getInstance()};
        return filters;
    }

    public class Min1Verifier implements InputVerifier {
        /**
         * Only the length is checked; the digits-only rule comes from the input filter. For
         * example, "555123" fails and "5551234" passes.
         */
        public boolean check(String input) {
            boolean ret;
            if(input.length() == 7){
                ret = true;
            }else{
                ret =false;
            }

            return ret;
        }

        /**
         * The part index is ignored because MIN1 is entered as one part.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                            R.string.prompt_min1_valid_input).toString();
        }
    }

    public InputVerifier getInputVerifier() {
        return new Min1Verifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_MIN1  min1 = (DM_NVI_ID_MIN1)mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
        return min1.getCdmaMin1();
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_MIN1,itemId,this);
    }

    /**
     * RequestWrite is given only ids, so the new MIN1 reaches it through the struct set just
     * before. The value is not verified again here.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        int itemId = modifiedValue.getId();
        String modifiedMin1 = modifiedValue.getValue();
        DM_NVI_ID_MIN1 mMin1 = (DM_NVI_ID_MIN1)mController.getStruct(NvItemDefine.DM_NVI_ID_MIN1);
        mMin1.setCdmaMin1(modifiedMin1);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,NvItemDefine.DM_NVI_ID_MIN1,itemId,this);
    }
}
