/*
 * Edits one numeric NV setting as free text. Entry is limited to digits within the struct's
 * maximum length, and the verifier accepts only whole numbers from 0 to 63. The struct is cached
 * from the shared NvItemController at construction. getSettingValue returns the struct's stored
 * string as is, and sendWriteRequest stores the entered text unchanged before asking Port to write
 * the item.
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
import com.google.android.epst.nvitem.DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class MipPreRegistTimeoutTranslator extends StringBasedTranslator {
	private static String LOG_TAG = "MipPreRegistTimeoutTranslator";
	DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I mRawData;
	
	public MipPreRegistTimeoutTranslator(){
		mRawData = (DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I);
	}
	@Override
	public InputFilter[] getInputFilters() {
		InputFilter[] filters = {new InputFilter.LengthFilter(DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I.MAX_NUMBER_LENGTH),new DigitsKeyListener()};
		return filters;
	}

	public class MipPreRegistTimeoutVerifier implements InputVerifier {
		public boolean check(String value) {
			boolean ret = false;
			try {
				// Parses in base 10. Empty or non-numeric text throws, which is logged and yields
				// false. For example, "63" passes and "64" fails the range test.
				int timeout = Integer.parseInt(value, 10);
				if ((timeout >= 0) && (timeout <= 63)) {
					ret = true;
				}
			} catch (Exception e) {
				Log.e(LOG_TAG,"MipPreRegistTimeoutVerifier:parsing input exception");
			}	
			return ret;	
		}
		/**
		 * partIndex is ignored, so the value is always checked as a single part.
		 */
		public boolean check(String value,int partIndex) {
			return check(value);
				
		}
		public String getPrompt() {
			return Utility.getSingleton().getResourceString(R.string.prompt_MipPreRegistTimeout_valid_input).toString();
		}
	}

	
	public InputVerifier getInputVerifier() {
		return new MipPreRegistTimeoutVerifier();
	}

	@Override
	public String getSettingValue() {
		return mRawData.getDsMipPreReRrqTime();
	}

	@Override
	public void sendReadRequest(int Id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I, Id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();
		
		// The entered text is stored as is, with no conversion to a number. The write request
		// below carries only the item id, so this must happen first.
		mRawData.setDsMipPreReRrqTime(value);

		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DS_MIP_PRE_RE_RRQ_TIME_I, modifiedValue.getId(), this);
	}

}
