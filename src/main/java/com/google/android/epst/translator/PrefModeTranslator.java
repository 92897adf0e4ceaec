/*
 * Exposes the preferred mode NV item as a choice among four localized labels. getSettingValue maps
 * the struct's four-digit hex mode code to a label, and sendWriteRequest maps a label back to a
 * code before asking Port to write the item. The mapping is "0004" for automatic, "000A" for HDR
 * only, "0001" for digital only and "0009" for CDMA only. Both directions compare against resource
 * strings, so a label matches only if it equals the current localized text.
 */
package com.google.android.epst.translator;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PREF_MODE_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class PrefModeTranslator extends OptionBasedTranslator {

    /**
     * A single struct from NvItemController is both read for display and changed before each
     * write.
     */
    DM_NVI_ID_PREF_MODE_I mPref =
        (DM_NVI_ID_PREF_MODE_I) NvItemController.getSingleton().getStruct( NvItemDefine.DM_NVI_ID_PREF_MODE_I );

    /**
     * These labels are the only values sendWriteRequest recognizes.
     */
    public List<String> getAvailableOptions() {
        List<String> ret = new ArrayList<String>();
        ret.add( Utility.getSingleton().getResourceString(R.string.option_automatic).toString());
        ret.add( Utility.getSingleton().getResourceString(R.string.option_hdr_only).toString());
        ret.add( Utility.getSingleton().getResourceString(R.string.option_digital_only).toString());
        ret.add( Utility.getSingleton().getResourceString(R.string.option_cdma_only).toString());
        return ret;
    }

    public String getSettingValue() {
        String value = "";
        String option = mPref.getMode();
        // Any code other than the four listed produces an empty string, with nothing logged.
        if ( option.equals("0004") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_automatic).toString();
        } else if ( option.equals("000A") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_hdr_only).toString();
        } else if ( option.equals("0001") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_digital_only).toString();
        } else if ( option.equals("0009") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_cdma_only).toString();
        }
        return value;
    }

    public void sendReadRequest( int itemId ) {
        Port.getSingleton().RequestRead( DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PREF_MODE_I, itemId, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        String value = modifiedValue.getValue();
        // If the label matches none of the options, the struct's mode is left unchanged. The write
        // below still runs and sends the mode the struct already held.
        if( value.equals(Utility.getSingleton().getResourceString(R.string.option_automatic).toString())  ) {
            mPref.setMode("0004");
        } else if( value.equals(Utility.getSingleton().getResourceString(R.string.option_hdr_only).toString() ) ) {
                mPref.setMode("000A");
        } else  if( value.equals(Utility.getSingleton().getResourceString(R.string.option_digital_only).toString() ) ) {
                mPref.setMode("0001");
        } else if( value.equals(Utility.getSingleton().getResourceString(R.string.option_cdma_only).toString() ) ) {
                mPref.setMode("0009");
        }
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PREF_MODE_I, modifiedValue.getId(), this );
    }

}
