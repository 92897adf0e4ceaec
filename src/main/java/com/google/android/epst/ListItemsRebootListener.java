/*
 * Handles the positive button of a reboot prompt: it asks the shared port object to reboot the
 * device, then closes the item list activity.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ListItemsRebootListener implements DialogInterface.OnClickListener {

    final ListItemsActivity activity;

    ListItemsRebootListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        Port.getSingleton().PortRebootDevice();
        activity.finish();
    }
}
