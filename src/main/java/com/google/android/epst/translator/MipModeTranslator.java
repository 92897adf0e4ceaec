/*
 * Converts one NV setting between the codes "00", "01" and "02" and three localized option labels.
 * The struct is cached once from the shared NvItemController. getSettingValue decodes the struct's
 * current code into a label. sendWriteRequest encodes the chosen label into that same struct, then
 * asks Port to write the item.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_QCMIP_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class MipModeTranslator extends OptionBasedTranslator {
	private static String LOG_TAG = "MipModeTranslator";
	private DM_NVI_ID_QCMIP_I mRawData;
	
	public MipModeTranslator(){
		mRawData = (DM_NVI_ID_QCMIP_I)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_QCMIP_I);	
	}

	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		
		// The list order follows the codes: option_simple_ip_only is "00", option_mobile_ip_prefer
		// is "01" and option_mobile_ip_only is "02".
		ret.add(Utility.getSingleton().getResourceString(R.string.option_simple_ip_only).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_mobile_ip_prefer).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_mobile_ip_only).toString());

		return ret;
	}

	@Override
	public String getSettingValue() {
		// A stored code other than the three listed leaves the result as the empty string.
		String value ="";
		
		if(mRawData.getDsQcmip().equals("00")) {
			value = Utility.getSingleton().getResourceString(R.string.option_simple_ip_only).toString();
		}else if(mRawData.getDsQcmip().equals("01")) {
			value = Utility.getSingleton().getResourceString(R.string.option_mobile_ip_prefer).toString();
		}
		else if(mRawData.getDsQcmip().equals("02")) {
			value = Utility.getSingleton().getResourceString(R.string.option_mobile_ip_only).toString();
		}
		return value;
	}

	@Override
	public void sendReadRequest(int Id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_QCMIP_I, Id, this);

	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();
		
		if (value.equals(Utility.getSingleton().getResourceString(R.string.option_simple_ip_only).toString())) {
			mRawData.setDsQcmip("00");
		} else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_mobile_ip_prefer).toString())) {
			mRawData.setDsQcmip("01");
		} else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_mobile_ip_only).toString())) {
			mRawData.setDsQcmip("02");
		}else{
			mRawData.setDsQcmip("00");
		}

		// Port receives only the item id, not the value, so the code must already be set on the
		// shared struct above.
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_QCMIP_I, modifiedValue.getId(), this);
	}

}
