/*
 * Shows the total count from LifeCounterTranslator's getTotalCount, formatted with the
 * rtn_life_calls resource string.
 */
package com.google.android.epst.translator;

import com.google.android.epst.R;
import com.google.android.epst.Utility;

public class RtnLifeCallsTranslator extends LifeCounterTranslator
{
    public String getSettingValue()
    {
        return formattedCalls();
    }

    private String formattedCalls()
    {
        // The resource string is used as the format pattern, with the count as its single
        // argument.
        return String.format(
                Utility.getSingleton().getResourceString(R.string.rtn_life_calls)
                .toString(), getTotalCount());
    }
}
