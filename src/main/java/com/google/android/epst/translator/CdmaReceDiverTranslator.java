/*
 * Maps the diversity NV item's status string to one of three options and back. The struct is taken
 * from the controller once, when the translator is built, and both getSettingValue and
 * sendWriteRequest use that same object; reads ask the port for the item, and writes set its
 * status before asking the port to write it.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DIVERSITY_1X;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class CdmaReceDiverTranslator extends OptionBasedTranslator {
	
	DM_NVI_ID_DIVERSITY_1X mCdma = (DM_NVI_ID_DIVERSITY_1X)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DIVERSITY_1X);
	
	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_rdds).toString());
		return ret;
	}

	@Override
	public String getSettingValue() {
		String value;
		// Only "0100" and "1100" map to their own options; any other status, such as "0000" or
		// "0001", shows as the disable option.
		if (mCdma.getStatus().equals("0100")) {
			value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
		} else if (mCdma.getStatus().equals("1100")) {
			value = Utility.getSingleton().getResourceString(R.string.option_rdds).toString();
		} else {
			value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
		}
		return value;
	}

	@Override
	public void sendReadRequest(int id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DIVERSITY_1X, id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();
		if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
			mCdma.setStatus("0100");
		} else if(value.equals(Utility.getSingleton().getResourceString(R.string.option_rdds).toString())) {
			mCdma.setStatus("1100");
		} else {
			// Any value other than the enable and rdds option strings writes "0000", so a status
			// of "0001", shown as disable, becomes "0000" after a write.
			mCdma.setStatus("0000");
		}
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DIVERSITY_1X, modifiedValue.getId(), this);
	}

}
