package com.google.android.epst;

import android.content.DialogInterface;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final EPST mEpst;

    PasswordConfirmListener(EPST epst) {
        mEpst = epst;
    }

    /**
     * Shows dialog 2 before the password request starts. The result arrives later through
     * authenticateResult.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        mEpst.showDialog(2);

        SettingValueUpdater updater = new CdmaSettingUpdater();
        updater.anthenticate(mEpst, EPST.mPassword);
    }
}
