/*
 * Stand-in for the phone vendor's progress dialog (com.htc.app), which only the vendor's
 * framework has: the platform's ProgressDialog with the vendor's look left out.
 */
package com.htc.app;

import android.app.ProgressDialog;
import android.content.Context;

public class HtcProgressDialog extends ProgressDialog {
    public HtcProgressDialog(Context context) {
        super(context);
    }
}
