/*
 * Offers the profile count as a choice from "0" to "6" and moves it to and from the
 * DS_MIP_NUM_PROF_I NV item. The struct is fetched once at construction. getSettingValue reads
 * from it, and sendWriteRequest sets the chosen string on it before requesting the write under the
 * setting's id.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DS_MIP_NUM_PROF_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class NumberOfProfileTranslator extends OptionBasedTranslator {
	/**
	 * The same struct is kept for the object's lifetime, and reads and writes both use this
	 * reference.
	 */
	DM_NVI_ID_DS_MIP_NUM_PROF_I  mRawData;

	private static String LOG_TAG = "NumberOfProfileTranslator";
    public static final String option_0 = "0"; // 0: None
    public static final String option_1 = "1"; // 1: 1profile
    public static final String option_2 = "2"; // 2: 2profiles
    public static final String option_3 = "3"; // 3: 3profiles
    public static final String option_4 = "4"; // 4: 4profiles
    public static final String option_5 = "5"; // 5: 5profiles
    public static final String option_6 = "6"; // 6: 6profiles

    public NumberOfProfileTranslator() {
        super();

		NvItemController controller = NvItemController.getSingleton();
		mRawData =
            (DM_NVI_ID_DS_MIP_NUM_PROF_I) controller.getStruct(NvItemDefine.DM_NVI_ID_DS_MIP_NUM_PROF_I);
    }

	@Override
	public List<String> getAvailableOptions() {
        // Options are listed in ascending order, seven in all.
        List<String> ret = new ArrayList<String>();
        ret.add(option_0);
        ret.add(option_1);
        ret.add(option_2);
        ret.add(option_3);
        ret.add(option_4);
        ret.add(option_5);
        ret.add(option_6);
        return ret;
	}

	@Override
	public String getSettingValue() {
        return mRawData.getNumberOfProfile();
	}

	@Override
	public void sendReadRequest(int itemId) {
        // A single read request, tied to the setting's id.
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DS_MIP_NUM_PROF_I,
                itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
        String value = modifiedValue.getValue();
        // The chosen string is stored as given; only the options list limits it.
        mRawData.setNumberOfProfile(value);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DS_MIP_NUM_PROF_I,
                modifiedValue.getId(), this);
	}
}
