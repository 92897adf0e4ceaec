/*
 * Handles the positive button of a reboot prompt: it asks the shared port object to reboot the
 * device, then closes the owning group list activity.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ListGroupsActivityRebootListener implements DialogInterface.OnClickListener {

    final ListGroupsActivity activity;

    ListGroupsActivityRebootListener(ListGroupsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        Port.getSingleton().PortRebootDevice();
        activity.finish();
    }
}
