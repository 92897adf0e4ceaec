/*
 * Translates the home-page voice service option between the preferred voice SO NV item and
 * localized option labels, in the same way as the home-orig translator but through the home-page
 * getter and setter. Unlike home-orig, it also supports a wildcard option stored as code "0000".
 * The constructor fetches the struct once from the NvItemController singleton. getSettingValue
 * reads the code, sendWriteRequest stores a code and then asks Port to write the item, and
 * sendReadRequest asks Port to read it. The offered labels and the accepted codes depend on
 * EpstBroadcastReceiver.EPST_OPERATION, and the VZW mode narrows both to EVRC and EVRC-B.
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
 * for Home Page.
 * 
 */
public class HomePageTranslator extends OptionBasedTranslator {
    public static final String LOG_TAG = "HomePageTranslator";
    /**
     * Struct for the preferred voice SO NV item, read and written only through its home-page
     * accessors here.
     */
    DM_NVI_ID_PREF_VOICE_SO mHomePage;

    // Constructor
    public HomePageTranslator() {
        // The cast assumes the controller returns this type for this id; a different type fails
        // with ClassCastException at construction.
        mHomePage = (DM_NVI_ID_PREF_VOICE_SO) NvItemController.getSingleton()
                .getStruct(NvItemDefine.DM_NVI_ID_PREF_VOICE_SO);
    }

    /**
     * This method is responsible to generate a list of option items. Each item
     * will be used to generate a radio button in the option menu.
     */
    @Override
    public List<String> getAvailableOptions() {
        // Each string becomes one radio button in the order it is added; an unknown operation mode
        // logs an error and yields no options.
        List<String> ret = new ArrayList<String>();
        // The default and Sprint lists are identical, with eight labels led by the wildcard; VZW
        // omits the wildcard and offers only EVRC and EVRC-B.
        if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_DEFAULT) {
            ret.add(Utility.getSingleton().getResourceString(R.string.option_wild).toString());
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
            ret.add(Utility.getSingleton().getResourceString(R.string.option_wild).toString());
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
        // The not-supported label is the fallback for any code missing from the chain below.
        String strVal = Utility.getSingleton().getResourceString(R.string.option_not_support)
                .toString();
        // Codes are matched as exact four-character strings; for example "0044" gives EVRC-B and
        // "0000" gives the wildcard label.
        if (mHomePage.getHomePageVoiceSo().equals("0003")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_evrc).toString();
        } else if (mHomePage.getHomePageVoiceSo().equals("0044")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_evrc_b).toString();
        } else if (mHomePage.getHomePageVoiceSo().equals("0001")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_is_96a).toString();
        } else if (mHomePage.getHomePageVoiceSo().equals("8001")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_is_96).toString();
        } else if (mHomePage.getHomePageVoiceSo().equals("0038")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_smv).toString();
        } else if (mHomePage.getHomePageVoiceSo().equals("8000")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_voice_13k).toString();
        } else if (mHomePage.getHomePageVoiceSo().equals("0011")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_voice_13k_is_733)
                    .toString();
        } else if (mHomePage.getHomePageVoiceSo().equals("0000")) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_wild).toString();
        }
        // On VZW, every code except "0003" and "0044" is reported as not supported and logged, so
        // a stored "0000" shows the wildcard label elsewhere but not supported here.
        if ((EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW)
                && (!(mHomePage.getHomePageVoiceSo().equals("0003")) && !(mHomePage
                        .getHomePageVoiceSo().equals("0044")))) {
            strVal = Utility.getSingleton().getResourceString(R.string.option_not_support)
                    .toString();
            Log.e(LOG_TAG, "Not support." + "HomePageVoiceSo:"
                    + mHomePage.getHomePageVoiceSo().toString());

        }
        return strVal;
    }

    /**
     * Asks Port to read the whole preferred voice SO item, tagged with the caller's item id,
     * passing this translator.
     */
    @Override
    public void sendReadRequest(int itemId) {
        Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ,
                                        NvItemDefine.DM_NVI_ID_PREF_VOICE_SO,
                                        itemId,
                                        this);
    }

    /**
     * Converts the chosen label back into a home-page code in the shared struct and then requests
     * an NV write of the full item.
     */
    @Override
    public void sendWriteRequest(SettingItem modifiedValue) {
        // If the value matches none of the labels, the struct keeps its prior code and the write
        // below still happens.
        String strValue = modifiedValue.getValue();
        // The wildcard label maps to "0000"; getSettingValue maps "0000" back to the same label,
        // so the round trip holds.
        if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_wild)
                .toString())) {
            mHomePage.setHomePageVoiceSo("0000");
        } else if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_is_96a)
                .toString())) {
            mHomePage.setHomePageVoiceSo("0001");
        } else if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_evrc)
                .toString())) {
            mHomePage.setHomePageVoiceSo("0003");
        } else if (strValue.equals(Utility.getSingleton()
                .getResourceString(R.string.option_evrc_b).toString())) {
            mHomePage.setHomePageVoiceSo("0044");
        } else if (strValue.equals(Utility.getSingleton()
                .getResourceString(R.string.option_voice_13k).toString())) {
            mHomePage.setHomePageVoiceSo("8000");
        } else if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_smv)
                .toString())) {
            mHomePage.setHomePageVoiceSo("0038");
        } else if (strValue.equals(Utility.getSingleton()
                .getResourceString(R.string.option_voice_13k_is_733).toString())) {
            mHomePage.setHomePageVoiceSo("0011");
        } else if (strValue.equals(Utility.getSingleton().getResourceString(R.string.option_is_96)
                .toString())) {
            mHomePage.setHomePageVoiceSo("8001");
        }
        // On VZW, an unsupported choice is only logged; it is not blocked, and the code set above
        // is still sent.
        if ((EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW)
                && !(strValue.equals(Utility.getSingleton()
                        .getResourceString(R.string.option_evrc).toString()) || strValue
                        .equals(Utility.getSingleton()
                                .getResourceString(R.string.option_evrc_b).toString()))) {
            Log.e(LOG_TAG, "Not support this feature:" + strValue.toString());
        }
        // The request carries the setting item's id; the struct's home-orig field is written too,
        // with whatever value it currently holds.
        Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE,
                                         NvItemDefine.DM_NVI_ID_PREF_VOICE_SO,
                                         modifiedValue.getId(), this);
    }
}
