/*
 * Edits one field of the primary-channel NV item as a three-digit decimal string. A read request
 * goes to the port as an NV read command; getSettingValue then takes the getPriChannelA value from
 * the struct held by the NV item controller. A write sets that same field on the same struct and
 * then issues an NV write.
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

public class ASysPriTranslator
	extends StringBasedTranslator {
	
	private NvItemController mController;
	private static final String LOG_TAG = "ASysPriTranslator";
	
	public ASysPriTranslator() {
		super();
		mController = NvItemController.getSingleton();
	}
	
	@Override
	public InputFilter[] getInputFilters() {
		// Input is capped at three characters and limited to digits, so the verifier below only
		// has to check the numeric range.
		InputFilter filters[] = {
			new InputFilter.LengthFilter(3),
			DigitsKeyListener.getInstance()
			};
		return filters;
	} 
	
	@Override
	public InputVerifier getInputVerifier() {
		return new ASysPriVerifier();
	}

	public class ASysPriVerifier implements InputVerifier {
		private static final String LOG_TAG = "ASysSecVerifier";
		public boolean check(String input) {
			try{
				// Only 1 to 311 inclusive pass: "312" fits the filters but fails the range test,
				// and empty or non-numeric input makes parseInt throw, which is caught, logged and
				// treated as invalid.
				int num = Integer.parseInt(input, 10);
				if(num >= 1 && num <= 311) {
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
			return Utility.getSingleton().getResourceString(R.string.prompt_asyspri_valid_input).toString();
		}
		
	}

	@Override
	public String getSettingValue() {
		String value = "";
		DM_NVI_ID_PRI_CHANNEL raw_data = (DM_NVI_ID_PRI_CHANNEL)mController.getStruct(NvItemDefine.DM_NVI_ID_PRI_CHANNEL);
		// With no cached struct the setting shows as an empty string.
		if(raw_data != null) {
			value = raw_data.getPriChannelA();
		}
		return value;
	}

	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PRI_CHANNEL, itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String val = modifiedValue.getValue();
		int itemId = modifiedValue.getId();
		DM_NVI_ID_PRI_CHANNEL raw_data = (DM_NVI_ID_PRI_CHANNEL)mController.getStruct(NvItemDefine.DM_NVI_ID_PRI_CHANNEL);
		// The new value goes into the controller's struct before the write request is sent, so the
		// struct already holds it when the request goes out.
		raw_data.setPriChannelA(val);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PRI_CHANNEL, itemId, this);
	}	
}
