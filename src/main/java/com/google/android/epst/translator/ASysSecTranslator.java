/*
 * Edits one field of the secondary-channel NV item as a three-digit decimal string limited to 689
 * through 694. A read request goes to the port as an NV read; getSettingValue then takes
 * getSecChannelA from the struct held by the NV item controller. A write sets that field on the
 * same struct before issuing an NV write.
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
import com.google.android.epst.nvitem.DM_NVI_ID_SEC_CHANNEL;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class ASysSecTranslator extends StringBasedTranslator {
	
	private NvItemController mController;
	
	public ASysSecTranslator() {
		super();
		mController = NvItemController.getSingleton();
	}
	
	@Override
	public InputFilter[] getInputFilters() {
		// Three characters of digits only; the verifier then narrows the range.
		InputFilter filters[] = {
			new InputFilter.LengthFilter(3),
			DigitsKeyListener.getInstance()
			};
		return filters;
	} 
	
	@Override
	public InputVerifier getInputVerifier() {
		return new ASysSecVerifier();
	}

	public class ASysSecVerifier implements InputVerifier {
		private static final String LOG_TAG = "ASysSecVerifier";
		public boolean check(String input) {
			try{
				// Only 689 to 694 inclusive pass: "690" is accepted, while "700" or "1" is
				// rejected; empty or non-numeric input makes parseInt throw, which is caught,
				// logged and treated as invalid.
				int num = Integer.parseInt(input, 10);
				if(num >= 689 && num <= 694) {
					return true;
				}
			}
			catch(Exception e) {
				Log.e(LOG_TAG, "parsing input exception");
			}
			return false;
		}
		public boolean check(String input, int partNo) {
			return check(input);
		}
		public String getPrompt() {
			return Utility.getSingleton().getResourceString(R.string.prompt_asyssec_valid_input).toString();
		}
		
	}

	@Override
	public String getSettingValue() {
		String value = "";
		DM_NVI_ID_SEC_CHANNEL raw_data = (DM_NVI_ID_SEC_CHANNEL)mController.getStruct(NvItemDefine.DM_NVI_ID_SEC_CHANNEL);
		// A missing struct yields an empty string.
		if(raw_data != null) {
			value = raw_data.getSecChannelA();
		}
		return value;
	}

	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_SEC_CHANNEL, itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String val = modifiedValue.getValue();
		int itemId = modifiedValue.getId();
		DM_NVI_ID_SEC_CHANNEL raw_data = (DM_NVI_ID_SEC_CHANNEL)mController.getStruct(NvItemDefine.DM_NVI_ID_SEC_CHANNEL);
		// The struct is updated before the write is requested, so the controller holds the new
		// value when the request goes out.
		raw_data.setSecChannelA(val);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_SEC_CHANNEL, itemId, this);
	}
}
