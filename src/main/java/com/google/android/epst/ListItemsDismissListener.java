/*
 * Dismiss callback for item list dialogs; it calls dismiss on the dialog that reported the event.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ListItemsDismissListener implements DialogInterface.OnDismissListener {

    final ListItemsActivity activity;

    ListItemsDismissListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }
}
