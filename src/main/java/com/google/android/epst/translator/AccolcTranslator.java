/*
 * Shows and edits the CDMA class field of the ACCOLC NV item as a single digit. The stored hex
 * string is converted to decimal for display, and the typed digit is written back into the
 * controller's struct before an NV write is sent through the port.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_ACCOLC;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class AccolcTranslator
	extends StringBasedTranslator {
	
	private NvItemController mController;
	
	public AccolcTranslator() {
		super();
		mController = NvItemController.getSingleton();
	}
	
	public InputFilter[] getInputFilters() {
		// The input is one digit from 0 to 9, whose decimal and hex forms are the same, so the
		// value written back matches what the hex parse later displays.
		InputFilter filters[] = {
			new InputFilter.LengthFilter(1),
			new DigitsKeyListener()
			};
		return filters;
	}
	
	public InputVerifier getInputVerifier() {
		return null;
	}
	
	public String getSettingValue() {
		String value = "";
		DM_NVI_ID_ACCOLC accolc = (DM_NVI_ID_ACCOLC)mController.getStruct(NvItemDefine.DM_NVI_ID_ACCOLC);
		try {
			// The stored class is hex, so "0A" displays as "10"; a missing struct or unparseable
			// text is caught and logged, leaving an empty string.
			int decVal = Integer.parseInt(accolc.getCdmaClass(), 16);
			value = String.valueOf(decVal);
		}
		catch(Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
		return value;
	}

	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ACCOLC, itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		int itemId = modifiedValue.getId();
		String value = modifiedValue.getValue();
		DM_NVI_ID_ACCOLC accolc = (DM_NVI_ID_ACCOLC)mController.getStruct(NvItemDefine.DM_NVI_ID_ACCOLC);
		// A lone space is treated as zero rather than stored as it is.
		if(value.equals(" ")) {
			value = "0";
		}
		accolc.setCdmaClass(value);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_ACCOLC, itemId, this);
	}

	private static final String LOG_TAG = "ActivationDataTranslator";
	
}
