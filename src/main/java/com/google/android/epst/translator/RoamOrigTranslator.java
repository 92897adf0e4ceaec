/*
 * Presents and edits the roaming-origination preferred voice service option stored in the
 * DM_NVI_ID_PREF_VOICE_SO item. getAvailableOptions builds the list of labels for the current
 * EPST_OPERATION. getSettingValue maps the four-character code in the shared struct to one of
 * those labels, and sendWriteRequest maps a chosen label back to its code, stores it in the struct
 * and then asks Port to write the item. sendReadRequest asks Port to read the same item, and
 * getSettingValue reports whatever the struct holds at the moment it is called.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.EpstBroadcastReceiver;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PREF_VOICE_SO;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class RoamOrigTranslator extends OptionBasedTranslator {
	public static final String LOG_TAG = "RoamOrigTranslator";

	/**
	 * Looked up once, when the translator is built. getSettingValue reads this shared struct, and
	 * sendWriteRequest changes its code before calling RequestWrite, so the new code must be set
	 * before the write is sent.
	 */
	DM_NVI_ID_PREF_VOICE_SO mRoamOrig = (DM_NVI_ID_PREF_VOICE_SO) NvItemController.getSingleton()
			.getStruct(NvItemDefine.DM_NVI_ID_PREF_VOICE_SO);

	@Override
	public List<String> getAvailableOptions() {
		List<String> ret = new ArrayList<String>();
		// EPST_DEFAULT and EPST_SPRINT offer the same seven labels in the same order, while
		// EPST_VZW offers only EVRC and EVRC-B. Any other operation value logs an error and
		// returns an empty list.
		if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_DEFAULT) {
			ret.add(Utility.getSingleton().getResourceString(R.string.option_is_96a).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc_b).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_voice_13k).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_smv).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_voice_13k_is_733)
					.toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_is_96).toString());
		} else if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW) {
			ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc_b).toString());
		} else if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_SPRINT) {
			ret.add(Utility.getSingleton().getResourceString(R.string.option_is_96a).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc_b).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_voice_13k).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_smv).toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_voice_13k_is_733)
					.toString());
			ret.add(Utility.getSingleton().getResourceString(R.string.option_is_96).toString());
		} else {
			Log.e(LOG_TAG, "No assign operator");
		}
		return ret;
	}

	@Override
	public String getSettingValue() {
		// Starts from the not-supported label, so a stored code that matches none of the seven
		// known codes, such as "0000", is shown as not supported.
		String value = Utility.getSingleton().getResourceString(R.string.option_not_support)
				.toString();
		if (mRoamOrig.getRoamOrigVoiceSo().equals("0003")) // EVRC
		{
			value = Utility.getSingleton().getResourceString(R.string.option_evrc).toString();
		} else if (mRoamOrig.getRoamOrigVoiceSo().equals("0044")) // evrc_B
		{
			value = Utility.getSingleton().getResourceString(R.string.option_evrc_b).toString();
		} else if (mRoamOrig.getRoamOrigVoiceSo().equals("0001")) {
			value = Utility.getSingleton().getResourceString(R.string.option_is_96a).toString();
		} else if (mRoamOrig.getRoamOrigVoiceSo().equals("8001")) {
			value = Utility.getSingleton().getResourceString(R.string.option_is_96).toString();
		} else if (mRoamOrig.getRoamOrigVoiceSo().equals("0038")) // Voice_SMV
		{
			value = Utility.getSingleton().getResourceString(R.string.option_smv).toString();
		} else if (mRoamOrig.getRoamOrigVoiceSo().equals("8000")) // VoiceTx_13K
		{
			value = Utility.getSingleton().getResourceString(R.string.option_voice_13k).toString();
		} else if (mRoamOrig.getRoamOrigVoiceSo().equals("0011")) {
			value = Utility.getSingleton().getResourceString(R.string.option_voice_13k_is_733)
					.toString();
		}

		// Under EPST_VZW, any code other than "0003" or "0044" is replaced by the not-supported
		// label even if it matched above. For example, "0001" shows as not supported rather than
		// as the option_is_96a label.
		if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW) {
			if ((mRoamOrig.getRoamOrigVoiceSo().equals("0003") == false)
					&& (mRoamOrig.getRoamOrigVoiceSo().equals("0044") == false)) {
				// VZW Roaming origination only can support evrc and evrc-B,
				// others are not support
				value = Utility.getSingleton().getResourceString(R.string.option_not_support)
						.toString();
				Log.e(LOG_TAG,
						"Not support.getRoamOrigVoiceSo:"
								+ mRoamOrig.getRoamOrigVoiceSo().toString());
			}
		}
		return value;
	}

	@Override
	public void sendReadRequest(int itemId) {
		// Reads the same item that getSettingValue and sendWriteRequest use, and passes itemId and
		// this translator on to Port.
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PREF_VOICE_SO, itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
		String value = modifiedValue.getValue();

		// Compares against the same resource labels that getAvailableOptions returns. A label that
		// matches none of them leaves the struct's previous code in place, and the write below
		// then sends that code unchanged.
		if (value.equals(Utility.getSingleton().getResourceString(R.string.option_is_96a)
				.toString())) { // IS96A
			mRoamOrig.setRoamOrigVoiceSo("0001");
		} else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_evrc)
				.toString())) { // EVRC
			mRoamOrig.setRoamOrigVoiceSo("0003");
		} else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_evrc_b)
				.toString())) { // EVRC-B
			 mRoamOrig.setRoamOrigVoiceSo("0044");
		} else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_voice_13k)
				.toString())) { // 13K
			mRoamOrig.setRoamOrigVoiceSo("8000");
		} else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_smv)
				.toString())) { // SMV
			mRoamOrig.setRoamOrigVoiceSo("0038");
		} else if (value.equals(Utility.getSingleton().getResourceString(
				R.string.option_voice_13k_is_733).toString())) { // 13k_is_733
			mRoamOrig.setRoamOrigVoiceSo("0011");
		} else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_is_96)
				.toString())) { // is96
			mRoamOrig.setRoamOrigVoiceSo("8001");
		}

		// VZW Roaming origination only can support evrc and evrc-B
		if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW) {
			// Under EPST_VZW, a label other than EVRC or EVRC-B is only logged here. The code
			// chosen above is still set and the write request is still sent.
			if ((value.equals(Utility.getSingleton().getResourceString(R.string.option_evrc)
					.toString()) == false)
					&& (value.equals(Utility.getSingleton().getResourceString(R.string.option_evrc_b)
							.toString()) == false)) {
				Log.e(LOG_TAG, "Not support this feature:" + value.toString());
			}
		}

		// Sends the write only after the struct has been updated, using the setting's own id.
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PREF_VOICE_SO, modifiedValue.getId(), this);
	}
}
