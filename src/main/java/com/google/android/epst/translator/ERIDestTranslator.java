/*
 * Shows the ERI destination path NV item as a read-only text setting. The struct is fetched once
 * at construction, and the value shown is read from it. A read request goes through Port with this
 * translator as the callback. No input filters or verifier are supplied.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_ERI_DESTINATION;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class ERIDestTranslator extends StringBasedTranslator {
	/**
	 * Fetched once in the constructor. getSettingValue reads from this same reference every time.
	 */
	DM_NVI_ID_ERI_DESTINATION gERIDest;
	
	public ERIDestTranslator() {
		gERIDest = (DM_NVI_ID_ERI_DESTINATION) NvItemController.getSingleton().getStruct(
				NvItemDefine.DM_NVI_ID_ERI_DESTINATION);
	}

	@Override
	public InputFilter[] getInputFilters() {
		return null;
	}

	@Override
	public InputVerifier getInputVerifier() {
		return null;
	}

	@Override
	public String getSettingValue() {
		// Returns the path currently held in the cached struct, whether or not a read has
		// finished.
		return gERIDest.getERIDESTINATION();
	}

	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ERI_DESTINATION, itemId, this); 
	}
	
}
