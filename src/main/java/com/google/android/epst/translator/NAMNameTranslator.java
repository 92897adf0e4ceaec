/*
 * Edits the NAM name NV item as free text of up to 12 characters, using a struct fetched once at
 * construction. A read requests the item under the setting's id. A write first sets the new text
 * on that same struct, then requests the write.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.SettingItem;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_NAM_NAME;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

public class NAMNameTranslator extends StringBasedTranslator {
    /**
     * Struct reference kept for the object's lifetime; getSettingValue and sendWriteRequest both
     * use it.
     */
    DM_NVI_ID_NAM_NAME mNamName;

    public NAMNameTranslator() {
        NvItemController controller = NvItemController.getSingleton();
        mNamName = (DM_NVI_ID_NAM_NAME) controller.getStruct(NvItemDefine.DM_NVI_ID_NAM_NAME);
    }

	@Override
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
               new InputFilter.LengthFilter(12)
        };
        return filters;
	}

    @Override
    public InputVerifier getInputVerifier() {
        // No verifier is supplied, so any text within the length filter is accepted.
        return null;
    }

	@Override
	public String getSettingValue() {
        return mNamName.getNamName();
	}

	@Override
	public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_NAM_NAME, itemId, this);
	}

	@Override
	public void sendWriteRequest(SettingItem modifiedValue) {
        String val = modifiedValue.getValue();
        // The struct is set first, and the write is then requested under the setting's id.
        mNamName.setNamName(val);
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_NAM_NAME,
                modifiedValue.getId(), this);

	}

}
