package com.google.android.epst;

import android.content.DialogInterface;

// Finish EPST if user cancels the dialog
class EpstCancelFinishListener implements DialogInterface.OnCancelListener {
    final EPST mEpst;

    EpstCancelFinishListener(EPST epst) {
        mEpst = epst;
    }

    /**
     * Closes the whole EPST activity, not just the dialog.
     */
    public void onCancel(DialogInterface dialog) {
        mEpst.finish();
    }
}
