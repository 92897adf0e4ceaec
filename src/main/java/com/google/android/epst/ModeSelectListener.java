/*
 * Handles the choice in the mode dialog: the view-mode entry opens the settings screen with
 * argument 0, and any other entry starts authentication first.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ModeSelectListener implements DialogInterface.OnClickListener {
    final EPST mEpst;

    ModeSelectListener(EPST epst) {
        mEpst = epst;
    }

    public void onClick(DialogInterface dialog, int which) {
        // the view mode is identified by its localized label
        if (EPST.sModeOptions.get(which).equals((String) mEpst.getText(R.string.mode_view))) {
            mEpst.startSettingUI(0);
        } else {
            mEpst.authenticateAction();
        }
    }
}
