/*
 * Handles the positive button of a reboot prompt: it asks the shared port object to reboot the
 * device, then closes the owning data group activity.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ListDataGroupActivityRebootListener implements DialogInterface.OnClickListener {

    final ListDataGroupActivity activity;

    ListDataGroupActivityRebootListener(ListDataGroupActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        Port.getSingleton().PortRebootDevice();
        activity.finish();
    }
}
