/*
 * Confirm button of a password dialog. With an empty password it only logs and leaves the dialog
 * open. Otherwise it closes the dialog, shows the authenticating dialog and passes the password to
 * the activity's updater.
 */
package com.google.android.epst;

import android.content.DialogInterface;
import android.util.Log;

class ListItemsPasswordConfirmListener implements DialogInterface.OnClickListener {

    final ListItemsActivity activity;

    ListItemsPasswordConfirmListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int whichButton) {
        // mPassword is written by ListItemsPasswordWatcher on every edit, so it holds whatever the
        // field showed when the button was pressed.
        if (0 == activity.mPassword.length()) {
            Log.i("ListItemsActivity" ,"mPassword.length() ==0");
        } else {
            dialog.dismiss();
            // show the authenticating dialog
            activity.showDialog(ListItemsActivity.DIALOG_AUTHENTICATING);
            if (activity.DBG)
                Log.i("ListItemsActivity","mPassword entered");
            activity.mUpdater.anthenticate(activity, activity.mPassword);
        }
    }
}
