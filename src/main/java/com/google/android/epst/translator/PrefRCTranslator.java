package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_PREF_FOR_RC_I;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the preferred radio configuration NV item as a choice among five localized labels. Codes
 * "0001" to "0005" map in order to the labels for RC1 to RC5, and sendWriteRequest maps a label
 * back to its code. This class keeps no struct field. Each read and each write fetches the struct
 * again from NvItemController, so both act on whatever the controller currently holds. Values
 * outside the five codes are shown as a "not supported" label and logged as errors.
 */
public class PrefRCTranslator extends OptionBasedTranslator {
    private static final String LOG_TAG = "PrefRCTranslator";

    /**
     * The list order matches the codes, so position 0 is "0001" and position 4 is "0005".
     */
    public List<String> getAvailableOptions() {
        List<String> ret = new ArrayList<String>();
        ret.add( Utility.getSingleton().getResourceString(R.string.option_rc1).toString());
        ret.add( Utility.getSingleton().getResourceString(R.string.option_rc2).toString());
        ret.add( Utility.getSingleton().getResourceString(R.string.option_rc3).toString());
        ret.add( Utility.getSingleton().getResourceString(R.string.option_rc4).toString());
        ret.add( Utility.getSingleton().getResourceString(R.string.option_rc5).toString());
        return ret;
    }

    public String getSettingValue() {
        String value = ((DM_NVI_ID_PREF_FOR_RC_I)
            NvItemController.getSingleton().getStruct( NvItemDefine.DM_NVI_ID_PREF_FOR_RC_I )).getMode();
        if( value.equals("0001") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_rc1).toString();
        } else if( value.equals("0002") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_rc2).toString();
        } else if( value.equals("0003") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_rc3).toString();
        } else if( value.equals("0004") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_rc4).toString();
        } else if( value.equals("0005") ) {
            value = Utility.getSingleton().getResourceString(R.string.option_rc5).toString();
        } else {
            // For example, a stored "0006" or "0000" lands here. This label is not among the
            // options, so writing it back falls to the final else branch of sendWriteRequest.
            value = Utility.getSingleton().getResourceString(R.string.option_not_support).toString();
            Log.e(LOG_TAG, "Out of support index!");
        }

        return value;
    }

    public void sendReadRequest(int id) {
        Port.getSingleton().RequestRead( DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_PREF_FOR_RC_I, id, this);
    }

    public void sendWriteRequest(SettingItem data) {
        String value = data.getValue();
        // The same controller struct is fetched again, so the mode set below is the data the write
        // sends.
        DM_NVI_ID_PREF_FOR_RC_I nPrefRC = (DM_NVI_ID_PREF_FOR_RC_I) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_PREF_FOR_RC_I);
        if( value.equals( Utility.getSingleton().getResourceString(R.string.option_rc1).toString())  ) {
            nPrefRC.setMode("0001");
        } else if ( value.equals( Utility.getSingleton().getResourceString(R.string.option_rc2).toString() )) {
            nPrefRC.setMode("0002");
        } else if ( value.equals( Utility.getSingleton().getResourceString(R.string.option_rc3).toString() )) {
            nPrefRC.setMode("0003");
        } else if ( value.equals( Utility.getSingleton().getResourceString(R.string.option_rc4).toString() )) {
            nPrefRC.setMode("0004");
        } else if ( value.equals( Utility.getSingleton().getResourceString(R.string.option_rc5).toString() )) {
            nPrefRC.setMode("0005");
        } else {
            // No mode is changed here, but the write still goes ahead with the struct's current
            // contents.
            Log.e(LOG_TAG, "sendWriteRequest:Out of index !!");
        }
        // The request is issued whether or not a label matched.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_PREF_FOR_RC_I, data.getId(), this );
    }

}
