/*
 * Reads and writes the LETTERS text of one DIAL_I NV entry, chosen by the ADDRESS key that each
 * subclass sets. Requests store the caller's updater. When retrieveItemAndUpdate runs, it fetches
 * the struct for ADDRESS and reports its text to that updater, or an empty string on error.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_DIAL_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class NameTranslator implements Translator {
	private final static String LOG_TAG = "NameTranslator";

	/**
	 * Entry key, empty here. Each numbered subclass replaces it in its constructor, which runs
	 * after this class's constructor, so the key is set before any request.
	 */
	protected String ADDRESS = "";
	private NvItemController mController;
    /**
     * Assigned only by the request methods, so refreshGroupSettings and retrieveItemAndUpdate need
     * one of them to have run.
     */
    private SettingValueUpdater mUpdater;

    public NameTranslator() {
		super();

		mController = NvItemController.getSingleton();
    }

	@Override
	public List getTypedInfo() {
		List ret = new ArrayList();
		ret.add(new Integer(Translator.TYPE_STRING));
		return ret;
	}

	@Override
	public void refreshGroupSettings() {
		Log.i(LOG_TAG, "Update All");
		mUpdater.updateAllSettings();
	}

	@Override
    public InputFilter[] getInputFilters() {
        // Names are capped at 12 characters, and no verifier is supplied.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(12)
        };
        return filters;
    }

    @Override
    public InputVerifier getInputVerifier() {
        return null;
    }

	@Override
	public void requestReadSettingValue(int settingIndex, SettingValueUpdater callback) {
		Log.i(LOG_TAG, "Request Read");
        this.mUpdater = callback;
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_DIAL_I,
                ADDRESS, settingIndex, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater callback) {
		Log.i(LOG_TAG, "Request Write");
        this.mUpdater = callback;

        String value = modifiedValue.getValue();

        // The same ADDRESS key picks both the struct and the port entry, so a write edits the
        // entry that reads report.
        DM_NVI_ID_DIAL_I  rawData =
            (DM_NVI_ID_DIAL_I) mController.getStruct(NvItemDefine.DM_NVI_ID_DIAL_I, ADDRESS);

        rawData.setLETTERS(value);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_DIAL_I,
                ADDRESS, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int settingIndex, int errorCode) {
		Log.i(LOG_TAG, "Retrieve and Update");

        DM_NVI_ID_DIAL_I rawData =
            (DM_NVI_ID_DIAL_I) mController.getStruct(NvItemDefine.DM_NVI_ID_DIAL_I, ADDRESS);

        String value = "";
        // A non-zero error code leaves the value empty instead of reading LETTERS.
        if (errorCode == 0) {
            value = rawData.getLETTERS();
        }

        //set value back to local Setting table
        mUpdater.update(settingIndex, errorCode, value);
	}

}
