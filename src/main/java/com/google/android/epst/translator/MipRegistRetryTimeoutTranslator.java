/*
 * Translates one NV setting between seventeen labels, "1000 ms" to "5000 ms" in 250 ms steps, and
 * the two-digit hex codes "00" to "10". A single map built in the constructor drives all three
 * directions. Its keys form the option list, a reverse search over its entries decodes the stored
 * code, and a direct lookup encodes the chosen label. The struct is cached once from the shared
 * NvItemController and is changed in place before each write request.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DS_MIP_RETRY_INT_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MipRegistRetryTimeoutTranslator extends OptionBasedTranslator {
	private static final String LOG_TAG = "MipRegistRetryTimeoutTranslator";
	
	public static final String option_1000 = "1000 ms";
	public static final String option_1250 = "1250 ms";
	public static final String option_1500 = "1500 ms";
	public static final String option_1750 = "1750 ms";
	public static final String option_2000 = "2000 ms";
	public static final String option_2250 = "2250 ms";
	public static final String option_2500 = "2500 ms";
	public static final String option_2750 = "2750 ms";
	public static final String option_3000 = "3000 ms";
	public static final String option_3250 = "3250 ms";
	public static final String option_3500 = "3500 ms";
	public static final String option_3750 = "3750 ms";
	public static final String option_4000 = "4000 ms";
	public static final String option_4250 = "4250 ms";
	public static final String option_4500 = "4500 ms";
	public static final String option_4750 = "4750 ms";
	public static final String option_5000 = "5000 ms";

	private DM_NVI_ID_DS_MIP_RETRY_INT_I mRawData;
	private Map<String, String> optionsToData;
	
	public MipRegistRetryTimeoutTranslator(){
		
		mRawData = (DM_NVI_ID_DS_MIP_RETRY_INT_I)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_DS_MIP_RETRY_INT_I);
		optionsToData = new HashMap<String, String>();

		// Each code is (ms - 1000) / 250 written as uppercase hex. For example, 3500 ms gives 2500
		// / 250 = 10, stored as "0A", and 5000 ms gives 16, stored as "10".
		optionsToData.put(option_1000,"00");
		optionsToData.put(option_1250,"01");
		optionsToData.put(option_1500,"02");
		optionsToData.put(option_1750,"03");
		optionsToData.put(option_2000,"04");
		optionsToData.put(option_2250,"05");
		optionsToData.put(option_2500,"06");
		optionsToData.put(option_2750,"07");
		optionsToData.put(option_3000,"08");
		optionsToData.put(option_3250,"09");
		optionsToData.put(option_3500,"0A");
		optionsToData.put(option_3750,"0B");
		optionsToData.put(option_4000,"0C");
		optionsToData.put(option_4250,"0D");
		optionsToData.put(option_4500,"0E");
		optionsToData.put(option_4750,"0F");
		optionsToData.put(option_5000,"10");
	}
	
	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		
		Set<String> options = optionsToData.keySet();
		for(String option:options){
			ret.add(option);
		}
		// HashMap key order is unspecified, so the list is sorted. Every label has four digits
		// before " ms", so text order equals numeric order.
		Collections.sort(ret);
		
		return ret;
	}

	@Override
	public String getSettingValue() {
		String value = "";
		Set<Entry<String, String>> options = optionsToData.entrySet();

		Iterator<Entry<String, String>> iter = options.iterator();
		// The codes are unique in the map, so at most one entry matches. The comparison is exact,
		// so a code not in the map leaves the result empty.
		while(iter.hasNext()){
			Entry<String, String> option = iter.next();
			if(option.getValue().equals(mRawData.getDsMipRetryInt())){
				value = option.getKey();
				break;
			}
		}
		return value;
	}

	@Override
	public void sendReadRequest(int Id) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DS_MIP_RETRY_INT_I, Id, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		
		String value = optionsToData.get(modifiedValue.getValue());
		// A label that is not in the map falls back to "00", the 1000 ms code.
		if(value == null)
			value = "00";
		
		mRawData.setDsMipRetryInt(value);

		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DS_MIP_RETRY_INT_I, modifiedValue.getId(), this);
	}
}
