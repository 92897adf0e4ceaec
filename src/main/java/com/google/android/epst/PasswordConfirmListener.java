package com.google.android.epst;

import android.content.DialogInterface;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final EPST mEpst;

    PasswordConfirmListener(EPST epst) {
        mEpst = epst;
    }

    /**
     * Shows the authenticating dialog before the password request starts. The result arrives
     * later through authenticateResult.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        mEpst.showDialog(EPST.DIALOG_AUTHENTICATING);

        new CdmaSettingUpdater().anthenticate(mEpst, EPST.mPassword);
    }
}
