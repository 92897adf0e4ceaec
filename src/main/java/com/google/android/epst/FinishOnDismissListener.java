/*
 * Closes the EPST activity whenever its dialog is dismissed, whether by a button, by cancelling or
 * from code.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final EPST mEpst;

    FinishOnDismissListener(EPST epst) {
        mEpst = epst;
    }

    public void onDismiss(DialogInterface dialog) {
        mEpst.finish();
    }
}
