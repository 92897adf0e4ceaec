/*
 * Stand-in for the phone vendor's alert dialog (com.htc.widget), which only the vendor's framework
 * has: its Builder is the platform's AlertDialog.Builder.
 */
package com.htc.widget;

import android.app.AlertDialog;
import android.content.Context;

public class HtcAlertDialog extends AlertDialog {
    protected HtcAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
