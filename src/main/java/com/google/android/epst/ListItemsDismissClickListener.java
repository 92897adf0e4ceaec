/*
 * Click handler for item list dialogs that closes the dialog it belongs to, whatever the button
 * index.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ListItemsDismissClickListener implements DialogInterface.OnClickListener {

    final ListItemsActivity activity;

    ListItemsDismissClickListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
