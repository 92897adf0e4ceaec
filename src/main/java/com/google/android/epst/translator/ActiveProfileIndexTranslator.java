/*
 * Offers the active profile index as one of six choices, "0" through "5". The struct is fetched
 * once from the NV item controller in the constructor. getSettingValue returns its profile string
 * unchanged, and sendWriteRequest sets the chosen option on that same object before asking the
 * port for an NV write.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_ACTIVE_PROFILE;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class ActiveProfileIndexTranslator
	extends OptionBasedTranslator {
	
	private static String LOG_TAG = "ActiveProfileIndexTranslator";
	
	public static final String option_0 = "0";
	public static final String option_1 = "1";
	public static final String option_2 = "2";
	public static final String option_3 = "3";
	public static final String option_4 = "4";
	public static final String option_5 = "5";
	
	DM_NVI_ID_ACTIVE_PROFILE mRawData;

	public ActiveProfileIndexTranslator() {
		// Fetched at construction, so this translator works with this one struct instance for all
		// later reads and writes.
		mRawData = (DM_NVI_ID_ACTIVE_PROFILE)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_ACTIVE_PROFILE);
	}
	
	@Override
	public List<String> getAvailableOptions() {
        List<String> ret = new ArrayList<String>();        
        ret.add(option_0);
        ret.add(option_1);
        ret.add(option_2);
        ret.add(option_3);
        ret.add(option_4);
        ret.add(option_5);
        return ret;
	}

	@Override
	public String getSettingValue() {
        // The stored string is returned as it is, with no check that it matches one of the
        // options.
        return mRawData.getActiveProfile();
	}

	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ACTIVE_PROFILE, itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
        String value = modifiedValue.getValue();
		mRawData.setActiveProfile(value);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_ACTIVE_PROFILE, modifiedValue.getId(), this);
	}
	
}
