/*
 * Presents the dormant handoff option NV item as an enable or disable choice. The controller's
 * struct is fetched once at construction and kept in mRawData, so reads and writes use that same
 * object. Reads go through Port with this translator as the callback. A write sets the status code
 * on the struct and then requests the NV write.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_QC_DRS_OPT;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class DormantHandoffOptTranslator extends OptionBasedTranslator {
	private static String LOG_TAG = "DormantHandoffOptTranslator";
	
	/**
	 * Fetched once in the constructor. Every later read of the label and every write uses this
	 * same struct reference.
	 */
	private DM_NVI_ID_QC_DRS_OPT mRawData; 
	
	public DormantHandoffOptTranslator() {
		super();
		mRawData = (DM_NVI_ID_QC_DRS_OPT)(NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_QC_DRS_OPT));
	}	
	
	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		// The enable label comes first and the disable label second. Both methods below compare
		// against these same resource strings.
		ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
		ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
		return ret;
	}

	public String getSettingValue() {
				
		String value;
		
		// Only status "01" shows as enabled. "00" and any other code show as disabled.
		if (mRawData.getStatus().equals("01")) {
					value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
		} else {
			value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
		}
		
		return value;
	}
	
	public void sendReadRequest(int itemId) {

		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_QC_DRS_OPT, itemId, this);
	}
	
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();
		
        // Any label other than the enable label, including unexpected text, writes "00".
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
              mRawData.setStatus("01");
        } else {
              mRawData.setStatus("00");
        }
        
        // The status has already been set on mRawData. The request passes only the item id and the
        // setting id.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_QC_DRS_OPT, modifiedValue.getId(), this);
    }		

}
