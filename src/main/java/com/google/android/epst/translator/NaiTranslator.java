/*
 * Reads and writes one user NAI entry as a text setting; the entry is chosen by an index given at
 * construction. Each request stores the caller's updater. When retrieveItemAndUpdate runs, it
 * takes the NAI string from the controller's struct for that index and passes it to the updater,
 * or passes an empty string on error.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_USER_NAI;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class NaiTranslator implements Translator {
	private final static String LOG_TAG = "NaiTranslator";

	private NvItemController mController;
    /**
     * Set only by the two request methods, so refreshGroupSettings and retrieveItemAndUpdate need
     * a request to have run first.
     */
    private SettingValueUpdater mUpdater;
    private int index;
    private String indexStr;

    public NaiTranslator(int naiIndex) {
        super();
        mController = NvItemController.getSingleton();
        index = naiIndex;
        // Two-digit uppercase hex form of the index, used as the key on the port: 1 gives "01" and
        // 10 gives "0A".
        indexStr = String.format("%02X", index);
    }

	@Override
	public List getTypedInfo() {
		List ret = new ArrayList();
		// One-element list that marks the value as a string.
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
        // Entry is capped at 72 characters, and no verifier is supplied.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(72)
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
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_USER_NAI,
                indexStr, settingIndex, this);
	}

	@Override
	public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater callback) {
		Log.i(LOG_TAG, "Request Write");
        this.mUpdater = callback;

        String value = modifiedValue.getValue();

        // The struct is looked up by the integer index, while port requests use indexStr.
        DM_NVI_ID_USER_NAI  rawData =
            (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);

        rawData.setNai(value);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_USER_NAI,
                indexStr, modifiedValue.getId(), this);
	}

	@Override
	public void retrieveItemAndUpdate(int settingIndex, int errorCode) {
		Log.i(LOG_TAG, "Retrieve and Update");

        DM_NVI_ID_USER_NAI  rawData =
            (DM_NVI_ID_USER_NAI) mController.getStruct(NvItemDefine.DM_NVI_ID_USER_NAI, index);

        // On any non-zero error code, the updater gets an empty string and the stored NAI is not
        // read.
        String value = "";
        if (errorCode == 0) {
            value = rawData.getNai();
        }

        //set value back to local Setting table
        mUpdater.update(settingIndex, errorCode, value);
	}

}
