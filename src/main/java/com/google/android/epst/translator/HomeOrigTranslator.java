/*
 * Translates the home-origination voice service option between the NV item struct for preferred
 * voice SO and the localized option labels shown in a radio-button menu. The constructor fetches
 * the struct once from the NvItemController singleton. getSettingValue maps the struct's
 * four-character home-orig code to a label. sendWriteRequest maps a chosen label back to a code in
 * the same struct and then asks Port to write the whole NV item. sendReadRequest asks Port to read
 * that item, passing this translator along. Which labels are offered and which codes count as
 * supported both depend on EpstBroadcastReceiver.EPST_OPERATION.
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

/**
 * This class handle translating the NVDATA values to settings options
 * for Home Orig.
 * 
 */
public class HomeOrigTranslator extends OptionBasedTranslator {
    public static final String LOG_TAG = "HomeOrigTranslator";
    /**
     * Struct for the preferred voice SO NV item; HomePageTranslator fetches the struct for the
     * same item id and uses the home-page getter and setter instead of the home-orig ones.
     */
    DM_NVI_ID_PREF_VOICE_SO mHomeOrig;

    // Constructor
    public HomeOrigTranslator() {
        // The cast assumes the controller returns this type for this id; any other type throws
        // ClassCastException when the translator is constructed.
        mHomeOrig = (DM_NVI_ID_PREF_VOICE_SO) NvItemController.getSingleton()
                .getStruct(NvItemDefine.DM_NVI_ID_PREF_VOICE_SO);
    }

    /**
     * This method is responsible to generate a list of option items. Each item
     * will be used to generate a radio button in the option menu.
     */
    @Override
    public List<String> getAvailableOptions() {
        // The order of additions is the order of the radio buttons; an unrecognized operation mode
        // logs an error and returns this list empty.
        List<String> ret = new ArrayList<String>();
        // The default and Sprint branches add the same seven labels in the same order, while VZW
        // offers only EVRC and EVRC-B.
        if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_DEFAULT) {
            ret.add(Utility.getSingleton().getResourceString(R.string.option_is_96a).toString());
            ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc).toString());
            ret.add(Utility.getSingleton().getResourceString(R.string.option_evrc_b).toString());
            ret.add(Utility.getSingleton().getResourceString(R.string.option_voice_13k)
                    .toString());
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
            ret.add(Utility.getSingleton().getResourceString(R.string.option_voice_13k)
                    .toString());
            ret.add(Utility.getSingleton().getResourceString(R.string.option_smv).toString());
            ret.add(Utility.getSingleton().getResourceString(R.string.option_voice_13k_is_733)
                    .toString());
            ret.add(Utility.getSingleton().getResourceString(R.string.option_is_96).toString());
        } else {
            Log.e(LOG_TAG, "No assign operator");
        }
        return ret;
    }

    /**
     * This method is responsible to return the current setting value.
     * 
     * @return a string that presents the current status of the setting
     */
    @Override
    public String getSettingValue() {
        // Starts from the not-supported label, so a code missing from the table below, such as
        // "1234", is shown as not supported.
        String strVal = Utility.getSingleton().getResourceString(R.string.option_not_support)
                .toString();
        // Codes are compared as exact strings, so "0003" gives EVRC but "3" or "0003 " fall
        // through to not supported.
        if (mHomeOrig.getHomeOrigVoiceSo().equals("0003")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_evrc).toString();
        } else if (mHomeOrig.getHomeOrigVoiceSo().equals("0044")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_evrc_b).toString();
        } else if (mHomeOrig.getHomeOrigVoiceSo().equals("0001")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_is_96a).toString();
        } else if (mHomeOrig.getHomeOrigVoiceSo().equals("8001")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_is_96).toString();
        } else if (mHomeOrig.getHomeOrigVoiceSo().equals("0038")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_smv).toString();
        } else if (mHomeOrig.getHomeOrigVoiceSo().equals("8000")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_voice_13k).toString();
        } else if (mHomeOrig.getHomeOrigVoiceSo().equals("0011")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_voice_13k_is_733)
                    .toString();
        }
        // On VZW, anything other than "0003" or "0044" is overridden and logged even if it was
        // mapped above; for example "0001" shows IS-96A in the other modes but shows not supported
        // on VZW.
        if ((EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW)
                && (!(mHomeOrig.getHomeOrigVoiceSo().equals("0003")) && !(mHomeOrig
                        .getHomeOrigVoiceSo().equals("0044")))) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_not_support)
                    .toString();
            Log.e(LOG_TAG, "Not support." + "getHomeOrigVoiceSo:"
                    + mHomeOrig.getHomeOrigVoiceSo().toString());

        }
        return strVal;
    }

    /**
     * This method is responsible to build and send out the read request.
     * 
     * @param itemId specifies a caller marked Item Id for identifying a certain
     *            settings item.
     */
    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton()
                .RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
                             NvItemDefine.DM_NVI_ID_PREF_VOICE_SO,
                             itemId, this);
    }

    /**
     * This method is responsible to build and send out the write request.
     */
    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        // The value is matched against the same localized labels that getAvailableOptions builds,
        // so the labels must resolve identically at both times. If nothing matches, the struct
        // keeps its previous code and the write below still goes out.
        String strValue = modifiedValue.getValue();
        if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_is_96a)
                .toString())) {
            mHomeOrig.setHomeOrigVoiceSo("0001");
        } else if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_evrc)
                .toString())) {
            mHomeOrig.setHomeOrigVoiceSo("0003");
        } else if (strValue.equals(Utility.getSingleton()
                .getResourceString(R.string.option_evrc_b).toString())) {
            mHomeOrig.setHomeOrigVoiceSo("0044");
        } else if (strValue.equals(Utility.getSingleton()
                .getResourceString(R.string.option_voice_13k).toString())) {
            mHomeOrig.setHomeOrigVoiceSo("8000");
        } else if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_smv)
                .toString())) {
            mHomeOrig.setHomeOrigVoiceSo("0038");
        } else if (strValue.equals(Utility.getSingleton()
                .getResourceString(R.string.option_voice_13k_is_733).toString())) {
            mHomeOrig.setHomeOrigVoiceSo("0011");
        } else if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_is_96)
                .toString())) {
            mHomeOrig.setHomeOrigVoiceSo("8001");
        }

        // On VZW, a label other than EVRC or EVRC-B is only logged; the code already set above is
        // still written.
        if ((EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW)
                && !(strValue.equals(Utility.getSingleton()
                        .getResourceString(R.string.option_evrc).toString()) || strValue
                        .equals(Utility.getSingleton()
                                .getResourceString(R.string.option_evrc_b).toString()))) {
            Log.e(LOG_TAG, "Not support this feature:" + strValue.toString());
        }
        // The write carries the setting item's id and writes the whole struct, including the
        // home-page field that this class does not touch.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                                         NvItemDefine.DM_NVI_ID_PREF_VOICE_SO,
                                         modifiedValue.getId(), this);
    }
}
