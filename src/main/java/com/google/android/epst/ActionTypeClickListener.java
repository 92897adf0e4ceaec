package com.google.android.epst;

import android.content.DialogInterface;

class ActionTypeClickListener implements DialogInterface.OnClickListener {
    final EPST mEpst;

    ActionTypeClickListener(EPST epst) {
        mEpst = epst;
    }

    /**
     * When the action type is 1, the activity closes. Otherwise the mode dialog is shown.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        if (mEpst.getActionType() == 1) {
            mEpst.finish();
        } else {
            dialog.dismiss();
            mEpst.showDialog(EPST.DIALOG_MODE);
        }
    }
}
