/*
 * Presents the data service-option set NV item as a choice between two labels. Reads go through
 * Port with this translator as the callback. getSettingValue turns the two-character mode in the
 * controller's shared struct into a label, and sendWriteRequest turns the chosen label back into a
 * mode on that struct before sending the write.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DATA_SO_SET_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class DataSoSetTranslator extends OptionBasedTranslator {
	
	private static final String LOG_TAG = "DataSoSetTranslator";

	@Override
	public List<String> getAvailableOptions() {
		// The list order is pre-707 first and IS-707 second. getSettingValue and sendWriteRequest
		// match against these same resource strings.
		List<String> ret = new ArrayList<String>();
		ret.add(Utility.getSingleton().getResourceString(R.string.option_pre_707).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_is_707).toString());
		return ret;
	}
	
	@Override
	public String getSettingValue() {
		String value;
		DM_NVI_ID_DATA_SO_SET_I soSet = (DM_NVI_ID_DATA_SO_SET_I) NvItemController.
		getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DATA_SO_SET_I);
		value = soSet.getMode();
		// Mode "00" gives the pre-707 label and "02" gives the IS-707 label. Any other code, such
		// as "01", gives the not-supported label and logs an error.
		if (value.equals("00")){
			value = Utility.getSingleton().getResourceString(R.string.option_pre_707).toString();
		}else if (value.equals("02")){
			value = Utility.getSingleton().getResourceString(R.string.option_is_707).toString();
		}else {
			value = Utility.getSingleton().getResourceString(R.string.option_not_support).toString();
			Log.e(LOG_TAG, "Out of support index!");
		}
		return value;
	}
	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DATA_SO_SET_I, itemId, this);
		
	}
	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		DM_NVI_ID_DATA_SO_SET_I soSet;
		String value = modifiedValue.getValue();
		soSet = (DM_NVI_ID_DATA_SO_SET_I) NvItemController.
		getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DATA_SO_SET_I);
		// The match is exact string equality with the current resource labels, so the value must
		// be one of the strings getAvailableOptions returns.
		if (value.equals(Utility.getSingleton().getResourceString(R.string.option_pre_707).toString())){
			soSet.setMode("00");
		}else if(value.equals(Utility.getSingleton().getResourceString(R.string.option_is_707).toString())){
			soSet.setMode("02");
		}else{
			Log.e(LOG_TAG, "sendWriteRequest:Out of index !!");
		}
		
		// The mode has already been stored on the controller's struct; the request itself carries
		// only the NV item id, the setting id and this translator.
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DATA_SO_SET_I, modifiedValue.getId(), this);
		
	}
}
