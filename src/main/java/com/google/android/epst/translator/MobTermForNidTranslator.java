/*
 * Shows one NV flag as a localized enable or disable label and writes it back as "01" or "00". The
 * struct is cached from the shared NvItemController in the constructor. getSettingValue reads the
 * flag from that struct, and sendWriteRequest sets the flag on it before asking Port to write the
 * item.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MOB_TERM_FOR_NID;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class MobTermForNidTranslator extends OptionBasedTranslator {
	DM_NVI_ID_MOB_TERM_FOR_NID mNid;

	public MobTermForNidTranslator(){		
		mNid = (DM_NVI_ID_MOB_TERM_FOR_NID)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_MOB_TERM_FOR_NID);
	}
	
	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		
		// The list holds the same two labels that getSettingValue can return.
		ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());

		return ret;
	}

	@Override
	public String getSettingValue() {
		String value;

		// Only "01" shows as enabled; "00" or any other stored value shows as disabled.
		if (mNid.getEnabled().equals("01")) {
			value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
		} else {
			value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
		}

		return value;
	}

	@Override
	public void sendReadRequest(int Id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MOB_TERM_FOR_NID, Id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();

		// Any text other than the exact enable label, including an empty value, writes "00".
		if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
			mNid.setEnabled("01");
		} else {
			mNid.setEnabled("00");
		}

		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MOB_TERM_FOR_NID, modifiedValue.getId(), this);
	}
}
