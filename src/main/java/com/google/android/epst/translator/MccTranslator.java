/*
 * Edits the IMSI MCC NV item as a three-digit string. The input filters and MccVerifier restrict
 * what can be entered, and a read queues the NV read into NvItemController. A write stores the new
 * value in the controller's struct before queuing the NV write.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_MCC;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class MccTranslator extends StringBasedTranslator {
    private NvItemController mController = NvItemController.getSingleton();

    /**
     * Limits entry to three characters typed with digit keys.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(3),
                DigitsKeyListener.getInstance()};
        return filters;
    }

    public class MccVerifier implements InputVerifier {
        /**
         * Only the length is checked here; the digits-only rule comes from the input filter. For
         * example, "31" fails and "310" passes.
         */
        public boolean check(String input) {
            boolean ret;
            if(input.length() == 3){
                ret = true;
            }else{
                ret =false;
            }

            return ret;
        }


        /**
         * The part index is ignored because the MCC is a single part.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                            R.string.prompt_mcc_valid_input).toString();
        }
    }

    public InputVerifier getInputVerifier() {
        return new MccVerifier();
    }

    public String getSettingValue() {
        DM_NVI_ID_IMSI_MCC  mcc = (DM_NVI_ID_IMSI_MCC)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_MCC);
        return mcc.getMcc();
    }

    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,NvItemDefine.DM_NVI_ID_IMSI_MCC,itemId,this);
    }

    /**
     * RequestWrite is given only ids, so the new MCC travels through the struct modified just
     * before it. The value is not verified again here.
     */
    public void sendWriteRequest(SettingItem modifiedValue) {
        String modifiedMcc = modifiedValue.getValue();
        int itemId = modifiedValue.getId();

         DM_NVI_ID_IMSI_MCC mcc = (DM_NVI_ID_IMSI_MCC)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_MCC);
         mcc.setMcc(modifiedMcc);
         Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,NvItemDefine.DM_NVI_ID_IMSI_MCC,itemId,this);
    }
}
