/*
 * Offers the fixed choices "0", "1" and "2" for one NV setting and passes values through unchanged
 * in both directions. The struct is cached from the shared NvItemController at construction. Read
 * requests go to Port, and sendWriteRequest stores the chosen text in that struct before
 * requesting the write.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DS_MIP_RETRIES_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class MipRegistRetriesTranslator extends OptionBasedTranslator {
	private static String LOG_TAG = "MipRegistRetriesTranslator";

	public static final String option_0 = "0";
	public static final String option_1 = "1";
	public static final String option_2 = "2";

	DM_NVI_ID_DS_MIP_RETRIES_I mRawData;
	
	public MipRegistRetriesTranslator(){
		mRawData = (DM_NVI_ID_DS_MIP_RETRIES_I)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DS_MIP_RETRIES_I);
	}
	@Override
	public List<String> getAvailableOptions() {	
		List<String> ret = new ArrayList<String>();
		
		ret.add(option_0);
		ret.add(option_1);
		ret.add(option_2);
		
		return ret;
	}

	@Override
	public String getSettingValue() {
		// Returned exactly as stored, with no mapping against the option list.
		return mRawData.getDsMipRetries();
	}

	@Override
	public void sendReadRequest(int Id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DS_MIP_RETRIES_I, Id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();

		// Nothing here checks the text against the three options; whatever value the item holds is
		// stored before the write request.
		mRawData.setDsMipRetries(value);
	

		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DS_MIP_RETRIES_I, modifiedValue.getId(), this);
	}
}
