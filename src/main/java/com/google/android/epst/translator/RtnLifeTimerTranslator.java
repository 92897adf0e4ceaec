/*
 * Shows the total from getTotalTimer divided by 60, formatted with the rtn_life_timer resource
 * string.
 */
package com.google.android.epst.translator;

import com.google.android.epst.R;
import com.google.android.epst.Utility;

public class RtnLifeTimerTranslator extends LifeTimerTranslator 
{
    public String getSettingValue()
    {
        Long totalTimer = getTotalTimer();
        // This is integer division, so 125 gives 2.
        Long min = totalTimer / 60;
        
        return String.format(Utility.getSingleton().getResourceString(R.string.rtn_life_timer)
                .toString(), min);
    }
}
