/*
 * Button click handler for item list dialogs that closes its dialog, whichever button index is
 * passed in.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ListItemsDismissButtonListener implements DialogInterface.OnClickListener {

    final ListItemsActivity activity;

    ListItemsDismissButtonListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
