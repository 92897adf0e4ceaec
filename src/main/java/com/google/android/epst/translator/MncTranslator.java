/*
 * Edits a two-digit NV value as text. Input is limited to two digits, and the verifier accepts
 * only a length of exactly two. No struct is cached: each read of the value and each write fetch
 * the struct again from the shared NvItemController. The write sets the new value on that struct
 * before asking Port to write the item.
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
import com.google.android.epst.nvitem.DM_NVI_ID_IMSI_11_12;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class MncTranslator extends StringBasedTranslator {
	private NvItemController mController;

	public MncTranslator(){	
		mController = NvItemController.getSingleton();
	}
	
	@Override
	public InputFilter[] getInputFilters() {
		InputFilter[] filters = {new InputFilter.LengthFilter(2),DigitsKeyListener.getInstance()};
		return filters;
	}

	public class MncVerifier implements InputVerifier {
		public boolean check(String value) {
			// Only the length is checked here; digits are left to the input filters. So "7" fails
			// and "07" passes.
			return value.length() == 2;
		}
		public boolean check(String value,int partIndex) {
			// partIndex is ignored.
			return check(value);
				
		}
		public String getPrompt() {
			return Utility.getSingleton().getResourceString(R.string.prompt_mnc_valid_input).toString();
		}
	}

	
	public InputVerifier getInputVerifier() {
		return new MncVerifier();
	}

	@Override
	public String getSettingValue() {
		DM_NVI_ID_IMSI_11_12 mnc = (DM_NVI_ID_IMSI_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_11_12);
		return mnc.getMnc();
	}

	@Override
	public void sendReadRequest(int Id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_IMSI_11_12, Id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String modifiedMnc = modifiedValue.getValue();
		int WriteItemId = modifiedValue.getId();

		DM_NVI_ID_IMSI_11_12 mnc = (DM_NVI_ID_IMSI_11_12)mController.getStruct(NvItemDefine.DM_NVI_ID_IMSI_11_12);
		// The value must be set here first, because RequestWrite receives only the item id.
		mnc.setMnc(modifiedMnc);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_IMSI_11_12, WriteItemId, this);
	}
}
