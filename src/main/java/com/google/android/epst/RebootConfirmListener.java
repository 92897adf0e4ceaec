/*
 * On confirmation, asks the Port singleton to reboot the device and then closes the EPST activity.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class RebootConfirmListener implements DialogInterface.OnClickListener {
    final EPST mEpst;

    RebootConfirmListener(EPST epst) {
        mEpst = epst;
    }

    public void onClick(DialogInterface dialog, int which) {
        Port.getSingleton().PortRebootDevice();
        mEpst.finish();
    }
}
