/*
 * Reads and writes one indexed entry of the MIP DUN NAI NV item as free text. The index chosen at
 * construction selects the controller struct and is sent with each request as two-digit hex. Read
 * and write requests save the updater first. The Port callback then calls retrieveItemAndUpdate,
 * which reports the NAI on success and the empty string otherwise.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.nvitem.DM_NVI_ID_MIP_DUN_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class DunNaiTranslator implements Translator {
	private static final String LOG_TAG = "DunNaiTranslator";

	private NvItemController mController = NvItemController.getSingleton();

	private SettingValueUpdater mUpdater;
	/**
	 * Selects which indexed struct the controller returns. The subclasses use 0 through 5.
	 */
	private int index;
	private String indexStr;

	public DunNaiTranslator(int index) {
		this.index = index;
		// Uppercase hex padded to two digits. For example, 3 becomes "03" and 12 becomes "0C".
		this.indexStr = String.format("%02X", index);
	}

	@Override
	public InputFilter[] getInputFilters() {
		// Length is the only limit on input. No key listener is set, so any characters up to
		// DM_NVI_MAX_NAI_LENGTH can be typed.
		InputFilter[] filters = {
				new InputFilter.LengthFilter(DM_NVI_ID_MIP_DUN_NAI.DM_NVI_MAX_NAI_LENGTH), };
		return filters;
	}

	@Override
	public InputVerifier getInputVerifier() {
		// No verifier is returned, so any text that passes the length filter is accepted.
		return null;
	}

	@Override
	public List getTypedInfo() {
		List ret = new ArrayList();
		ret.add(new Integer(Translator.TYPE_STRING));
		return ret;
	}

	@Override
	public void refreshGroupSettings() {

		// Uses the updater saved by the last read or write request, so one of those must have run
		// first.
		mUpdater.updateAllSettings();
	}

	@Override
	public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
		// The updater is saved before the request, so the Port callback into retrieveItemAndUpdate
		// has somewhere to report.
		mUpdater = updater;

		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
				NvItemDefine.DM_NVI_ID_MIP_DUN_NAI, indexStr, itemId, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue,
			SettingValueUpdater updater) {
		mUpdater = updater;
		String value = modifiedValue.getValue();

		DM_NVI_ID_MIP_DUN_NAI rawData = (DM_NVI_ID_MIP_DUN_NAI) mController
				.getStruct(NvItemDefine.DM_NVI_ID_MIP_DUN_NAI, index);
		// The NAI is stored on this index's struct before the write request. The request itself
		// carries only the hex index and ids.
		rawData.setNai(value);

		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
				NvItemDefine.DM_NVI_ID_MIP_DUN_NAI, indexStr, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int itemId, int status) {

		DM_NVI_ID_MIP_DUN_NAI rawData = (DM_NVI_ID_MIP_DUN_NAI) mController
				.getStruct(NvItemDefine.DM_NVI_ID_MIP_DUN_NAI, index);

		String value = "";
		// On any status other than success, the empty string is reported, but the updater is still
		// told the status.
		if (status == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
			value = rawData.getNai();
		}
		mUpdater.update(itemId, status, value);

	}

}
