/*
 * Shows and edits the SSD_B value from the DM_NVI_ID_SSD_B item as a decimal digit string. Input
 * is limited by filters, and each entry is checked by SSDBVerifier. sendWriteRequest stores the
 * value in the shared struct and then asks Port to write the item, and sendReadRequest asks Port
 * to read it. getSettingValue returns the struct's string as it stands.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_SSD_B;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class SSDBTranslator extends StringBasedTranslator
{
	private static final String LOG_TAG = "SSDBTranslator";

	public String getSettingValue()
	{
		DM_NVI_ID_SSD_B ssdb = (DM_NVI_ID_SSD_B) NvItemController.getSingleton().getStruct(
				NvItemDefine.DM_NVI_ID_SSD_B);
		return ssdb.getSSDB();
	}

	public void sendReadRequest(int itemId)
	{
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_SSD_B, itemId,
				this);
	}

	public void sendWriteRequest(SettingItem modifiedValue)
	{
		String value = modifiedValue.getValue();

		DM_NVI_ID_SSD_B ssdb = (DM_NVI_ID_SSD_B) NvItemController.getSingleton().getStruct(
				NvItemDefine.DM_NVI_ID_SSD_B);
		// The struct must hold the new value before RequestWrite is called.
		ssdb.setSSDB(value);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_SSD_B,
				modifiedValue.getId(), this);
	}

	public InputFilter[] getInputFilters()
	{
		// Limits typing to 19 characters of digits only. The verifier then rejects digit strings
		// that do not fit in a long.
		InputFilter[] filters = { new InputFilter.LengthFilter(19),
				DigitsKeyListener.getInstance() };
		return filters;
	}

	public InputVerifier getInputVerifier()
	{
		return new SSDBVerifier();
	}

	public class SSDBVerifier implements InputVerifier
	{

		public boolean check(String input, int partIndex)
		{
			// partIndex is ignored because the value has a single part.
			return check(input);
		}

		public boolean check(String input)
		{
			boolean ret = false;
			try
			{
				// Inputs of 20 or more characters fail at once. This also covers text pasted past
				// the length filter.
				if (input.length() >= 20)
				{
					return ret;
				}
				// A 19-digit value above Long.MAX_VALUE, such as "9999999999999999999", makes
				// parseLong throw, so ret stays false. Empty, null and non-numeric input fail the
				// same way.
				ret = (Long.parseLong(input) >= 0);
			}
			catch (Exception e)
			{
				Log.e(LOG_TAG, "parsing input exception");
			}
			return ret;
		}

		public String getPrompt()
		{
			return Utility.getSingleton().getResourceString(R.string.prompt_ssd_valid_input)
					.toString();
		}
	}
}
