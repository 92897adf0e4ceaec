/*
 * Shows the DDTM switch NV item as enable or disable. The struct is fetched from the controller
 * once at construction and shared by the read mapping and the write; a write stores "01" for
 * enable and "00" for any other value, then asks the port to write the item.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NAI_ID_DDTM_SWITCH;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class DDTMTranslator extends OptionBasedTranslator {
	
	DM_NAI_ID_DDTM_SWITCH mPref = (DM_NAI_ID_DDTM_SWITCH)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NAI_ID_DDTM_SWITCH);
	
	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
		return ret;
	}

	@Override
	public String getSettingValue() {
		String value;
		// "01" is the only value shown as enabled; "00" or any other string shows as disabled.
		if (mPref.getDDTM().equals("01")) {
			value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
		} else {
			value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
		}
		return value;
	}

	@Override
	public void sendReadRequest(int id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NAI_ID_DDTM_SWITCH, id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();
		if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
			mPref.setDDTM("01");
		} else {
			// Any value other than the enable option string writes "00", so the stored value is
			// always one of the two codes after a write.
			mPref.setDDTM("00");
		}
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NAI_ID_DDTM_SWITCH, modifiedValue.getId(), this);
	}
}
