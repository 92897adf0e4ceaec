/*
 * Edits the B value of the primary channel NV item as a decimal string between 356 and 644. A read
 * asks the port for the item, and getSettingValue takes the value from the cached struct held by
 * the controller; a write changes that struct and then asks the port to write the item, passing
 * the setting id and this translator.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PRI_CHANNEL;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class BSysPriTranslator extends StringBasedTranslator {
    private NvItemController mController = NvItemController.getSingleton();

    public class BSysPriVerifier implements InputVerifier {

        /**
         * Parses base 10: 356 and 644 pass, 355 and 645 fail, and text that does not parse is
         * logged and fails.
         */
        public boolean check(String input) {
            try {
                int num = Integer.parseInt(input,10);
                if (356 <= num && num <= 644) {
                    return true;
                }
            } catch ( Exception ex ) {
                Log.e(LOG_TAG,"parsing input exception");
            }
            return false;
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_bsyspri_valid_input).toString();
        }

        private static final String LOG_TAG = "BSysPriVerifier";

		/**
		 * The index is ignored; both forms run the same check.
		 */
		@Override
		public boolean check(String input, int index) {
			return check(input);
		}
    }

    @Override
    public InputVerifier getInputVerifier() {
        return new BSysPriVerifier();
    }

    @Override
    public InputFilter[] getInputFilters() {
        // Three digits at most, digits only, which is enough for every value in the accepted
        // range.
        InputFilter textFilter[] = new InputFilter[] {
                new InputFilter.LengthFilter(3), DigitsKeyListener.getInstance()
        };
        return textFilter;
    }

    @Override
    public String getSettingValue() {
        // Returns an empty string when the controller holds no struct for this item.
        String ret = "";
        DM_NVI_ID_PRI_CHANNEL priChannel = (DM_NVI_ID_PRI_CHANNEL)mController.getStruct(NvItemDefine.DM_NVI_ID_PRI_CHANNEL);
        if ( priChannel != null ) {
            ret = priChannel.getPriChannelB();
        }
        return ret;
    }

    @Override
    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PRI_CHANNEL, id, this);
    }

    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        String val = modifiedValue.getValue();
        int id = modifiedValue.getId();
        // Only the B field of the cached struct is changed, and it is changed before the write
        // request is made.
        DM_NVI_ID_PRI_CHANNEL priChannel = (DM_NVI_ID_PRI_CHANNEL)mController.getStruct(NvItemDefine.DM_NVI_ID_PRI_CHANNEL);
        priChannel.setPriChannelB(val);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PRI_CHANNEL, id, this);
    }

}
