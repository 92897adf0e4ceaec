/*
 * Shows and sets an enable or disable option for an NV item whose struct layout and id depend on
 * the device. The device check runs once when the class loads. Each method then picks either the
 * DM_NVI_ID_REV_A_7500 struct or the DM_NVI_ID_REV_A struct from NvItemController. Reads and
 * writes go through the port with this as callback, and a write first puts the new status into the
 * cached struct.
 */
package com.google.android.epst.translator;

import android.os.SystemProperties;
import android.util.Log;

import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.nvitem.DM_NVI_ID_REV_A;
import com.google.android.epst.nvitem.DM_NVI_ID_REV_A_7500;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class RevATranslator extends OptionBasedTranslator
{
    private static String LOG_TAG = "RevATranslator";
    /**
     * If the property is unset, the default is the text "null", which matches none of the listed
     * names, so m7500 is false.
     */
    private static String mDevice = SystemProperties.get("ro.product.device", "null");
    private static boolean m7500 = mDevice.equals("heroc") || mDevice.equals("desirec") || mDevice.equals("bee");

    /**
     * Item id sent with both read and write requests. It follows m7500 and does not change after
     * the class loads.
     */
    private static int NVI_ID_REV_A = m7500 ? 0x106C : 0x1364;

    public RevATranslator()
    {
    }

    public List<String> getAvailableOptions()
    {
        // Enable comes first, then disable; both labels come from string resources.
        List<String> ret = new ArrayList<String>();
        ret.add(Utility.getSingleton().getResourceString(R.string.option_enable).toString());
        ret.add(Utility.getSingleton().getResourceString(R.string.option_disable).toString());
        return ret;
    }

    public String getSettingValue()
    {
        Log.i(LOG_TAG, "device name:" + mDevice);
        DM_NVI_ID_REV_A mRawData = null;
        DM_NVI_ID_REV_A_7500 mRawData_7500 = null;
        if(m7500)
            mRawData_7500 = (DM_NVI_ID_REV_A_7500)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_REV_A_7500);
        else
            mRawData = (DM_NVI_ID_REV_A)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_REV_A);

        String nStatus;
        if(m7500)
            nStatus = mRawData_7500.getStatus();
        else
            nStatus = mRawData.getStatus();
        String value;
        String nCompareStaue;

        if(m7500)
            nCompareStaue = DM_NVI_ID_REV_A_7500.ENABLE_STREAM;
        else
            nCompareStaue = DM_NVI_ID_REV_A.ENABLE_STREAM;

        // Any status other than the chosen class's ENABLE_STREAM, including unknown values, shows
        // the disable option.
        if (nStatus.equals(nCompareStaue)) {
            value = Utility.getSingleton().getResourceString(R.string.option_enable).toString();
        } else {
            value = Utility.getSingleton().getResourceString(R.string.option_disable).toString();
        }

        return value;
    }

    public void sendReadRequest(int itemId)
    {
        // Command code 38 is sent together with the item id chosen for the device, and this is
        // passed as the callback.
        Port.getSingleton().RequestRead(38, NVI_ID_REV_A, itemId, this);
    }

    public void sendWriteRequest(SettingItem modifiedValue)
    {
        DM_NVI_ID_REV_A mRawData = null;
        DM_NVI_ID_REV_A_7500 mRawData_7500 = null;
        if(m7500)
            mRawData_7500 = (DM_NVI_ID_REV_A_7500)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_REV_A_7500);
        else
            mRawData = (DM_NVI_ID_REV_A)NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_REV_A);
        String value = modifiedValue.getValue();

        // Any value other than the enable label writes DISABLE_STREAM, not just the disable label.
        if (value.equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
            if(m7500)
                mRawData_7500.setStatus(DM_NVI_ID_REV_A_7500.ENABLE_STREAM);
            else
                mRawData.setStatus(DM_NVI_ID_REV_A.ENABLE_STREAM);
        } else {
            if(m7500)
                mRawData_7500.setStatus(DM_NVI_ID_REV_A_7500.DISABLE_STREAM);
            else
                mRawData.setStatus(DM_NVI_ID_REV_A.DISABLE_STREAM);
        }

        // Sent after the status is set, because the request itself carries only the item id and
        // the setting id.
        Port.getSingleton().RequestWrite(39, NVI_ID_REV_A, modifiedValue.getId(), this);
    }

}
