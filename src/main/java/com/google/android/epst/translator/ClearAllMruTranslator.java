/*
 * Presents the MRU3 table's clean flag as a yes or no option. getSettingValue shows yes when the
 * cached table reports clean; choosing yes sets the flag and asks the port to write the table,
 * while choosing no only clears the flag in the cached struct. Either way the group settings are
 * refreshed afterwards.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_MRU3_TABLE;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class ClearAllMruTranslator extends OptionBasedTranslator {
	private NvItemController mController = NvItemController.getSingleton();

	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		ret.add(Utility.getSingleton().getResourceString(R.string.option_yes).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_no).toString());
		return ret;
	}

	@Override
	public String getSettingValue() {
		String value;
		DM_NVI_ID_MRU3_TABLE mru = (DM_NVI_ID_MRU3_TABLE)mController.getStruct(NvItemDefine.DM_NVI_ID_MRU3_TABLE);
		// Reflects the cached flag, so after choosing no this shows no even though nothing was
		// sent to the device.
		if (mru.isClean()) {
            value = Utility.getSingleton().getResourceString(R.string.option_yes).toString();
        } else {
            value = Utility.getSingleton().getResourceString(R.string.option_no).toString();
        }

        return value;
	}

	@Override
	public void sendReadRequest(int id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_MRU3_TABLE, id, this);
		
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		 String value = modifiedValue.getValue();
		 DM_NVI_ID_MRU3_TABLE mru = (DM_NVI_ID_MRU3_TABLE)mController.getStruct(NvItemDefine.DM_NVI_ID_MRU3_TABLE);
		 if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_yes).toString())) {
			 mru.setClean(true);
			 Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_MRU3_TABLE, modifiedValue.getId(), this);
		 } else {
			 // No write request is made on this branch; only the cached struct changes.
			 mru.setClean(false);
		 }
		 // Runs for both choices, so the displayed group picks up the flag change even when no
		 // write was sent.
		 refreshGroupSettings();
	}
}
