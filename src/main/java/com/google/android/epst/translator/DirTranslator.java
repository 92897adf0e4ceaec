/*
 * Edits the directory number NV item as a ten-digit string. Typing is limited by a length filter
 * and a digits-only key listener. DirVerifier then requires exactly ten characters before a value
 * is accepted. Reads go through Port with this translator as the callback. A write first stores
 * the new number in the controller's shared struct and then requests the NV write.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DIR_NUMBER;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class DirTranslator extends StringBasedTranslator {
	/**
	 * Both the input filter and DirVerifier use this one length. Changing it changes both the
	 * maximum and the exact length that is accepted.
	 */
	public static final int MDN_LENGTH = 10;
	
	protected NvItemController mController = NvItemController.getSingleton();

	/**
	 * Accepts only input whose length is exactly MDN_LENGTH. For example, "123456789" (9 digits)
	 * fails and "1234567890" passes.
	 */
	public class DirVerifier implements InputVerifier {

		@Override
		public boolean check(String input) {
			return (input.length() == MDN_LENGTH);
		}

		@Override
		public boolean check(String input, int partIndex) {
			// The part index is ignored, because the number is checked as a single field.
			return check(input);
		}

		@Override
		public String getPrompt() {
			return Utility.getSingleton().getResourceString(R.string.prompt_dir_valid_input).toString();
		}
		
	}
	
	@Override
	public InputFilter[] getInputFilters() {
		// The length filter stops typing after 10 characters, and the digits listener rejects
		// anything other than 0-9. Shorter input can still be entered, which is why the verifier
		// also checks the length.
		InputFilter[] filters = {new InputFilter.LengthFilter(MDN_LENGTH), DigitsKeyListener.getInstance()};
		return filters;
	}

	@Override
	public InputVerifier getInputVerifier() {
		return new DirVerifier();
	}

	@Override
	public String getSettingValue() {
		String value = "";
		DM_NVI_ID_DIR_NUMBER dir = 
			(DM_NVI_ID_DIR_NUMBER) mController.getStruct(NvItemDefine.DM_NVI_ID_DIR_NUMBER);
		// If the controller has no struct for this item, the value shown is the empty string.
		if (dir != null) {
			value = dir.getDircetory();
		}
		return value; 
	}

	@Override
	public void sendReadRequest(int itemId) {
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DIR_NUMBER, itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		DM_NVI_ID_DIR_NUMBER dir = 
			(DM_NVI_ID_DIR_NUMBER) mController.getStruct(NvItemDefine.DM_NVI_ID_DIR_NUMBER);
		String val = modifiedValue.getValue();
		int itemId = modifiedValue.getId();
		// The number goes into the shared struct before RequestWrite. The request passes only the
		// item id and setting id.
		dir.setDirectory(val);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DIR_NUMBER, itemId, this);
	}

}
