/*
 * When its dialog is cancelled, closes the EPST activity if the action type is 1, and otherwise
 * reopens the mode dialog.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ActionTypeCancelListener implements DialogInterface.OnCancelListener {
    final EPST mEpst;

    ActionTypeCancelListener(EPST epst) {
        mEpst = epst;
    }

    public void onCancel(DialogInterface dialog) {
        if (mEpst.getActionType() == 1) {
            mEpst.finish();
        } else {
            mEpst.showDialog(EPST.DIALOG_MODE);
        }
    }
}
