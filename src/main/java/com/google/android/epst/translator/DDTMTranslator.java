package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.nvitem.DM_NAI_ID_DDTM_SWITCH;
import com.google.android.epst.nvitem.NvItemController;

import java.util.ArrayList;
import java.util.List;

public class DDTMTranslator extends OptionBasedTranslator {
	
	/**
	 * Item 3634 is read from the controller once, at construction, and cached in this field.
	 */
	DM_NAI_ID_DDTM_SWITCH mPref = (DM_NAI_ID_DDTM_SWITCH)NvItemController.getSingleton().getStruct(3634);
	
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
		// Only "01" counts as enabled; any other code is shown as disable.
		if (mPref.getDDTM().equals("01")) {
			value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
		} else {
			value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
		}
		return value;
	}

	@Override
	public void sendReadRequest(int id) {
		Port.getSingleton().RequestRead(38, 3634, id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();
		// The value is compared against the localized label; anything other than enable writes
		// "00".
		if ( value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
			mPref.setDDTM("01");
		} else {
			mPref.setDDTM("00");
		}
		Port.getSingleton().RequestWrite(39, 3634, modifiedValue.getId(), this);
	}
}
