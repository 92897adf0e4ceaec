/*
 * Read-only display of the activation date NV item, whose fields are hex strings, formatted as
 * unpadded month/day/year decimal text after a port read.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_ACTIVATION_DATE;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class ActivationDataTranslator
	extends StringBasedTranslator {
	
	private NvItemController mController;
	
	public ActivationDataTranslator() {
		super();
		mController = NvItemController.getSingleton();
	}
	
	public String getSettingValue() {
		String value = "";
		DM_NVI_ID_ACTIVATION_DATE activation = (DM_NVI_ID_ACTIVATION_DATE)mController.getStruct(NvItemDefine.DM_NVI_ID_ACTIVATION_DATE);
		try {
			int month = Integer.parseInt(activation.getMonth(), 16);
			int day = Integer.parseInt(activation.getDay(), 16);
			// The month must be 1 to 12 and the day 1 to 31 before the year is parsed; for
			// example, month "0C" and day "1F" give 12 and 31, while a zero month shows "<No
			// Data>".
			if(month > 0 && month <= 12 && day > 0 && day <= 31) {
				int year = Integer.parseInt(activation.getYear(), 16);
				value = String.format("%d/%d/%d", month, day, year);
			}
			else {
				value = "<No Data>";
			}
		}
		catch(NumberFormatException e) {
			// A parse failure, or a missing struct caught by the general handler below, is logged
			// and leaves the value empty.
			Log.e(LOG_TAG, e.toString());
		}
		catch(Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
		return value;
	}

	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ACTIVATION_DATE, itemId, this);
	}

	private static final String LOG_TAG = "ActivationDataTranslator";
	
}
