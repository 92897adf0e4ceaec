/*
 * Dismisses a dialog of the item list screen when that dialog is cancelled; the stored activity is
 * not touched.
 */
package com.google.android.epst;

import android.content.DialogInterface;

class ListItemsCancelListener implements DialogInterface.OnCancelListener {

    final ListItemsActivity activity;

    ListItemsCancelListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
