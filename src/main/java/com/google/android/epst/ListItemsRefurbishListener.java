/*
 * Confirm handler that starts one of three port commands, chosen by the title id of the activity's
 * current setting group. A wait dialog is shown before each command is sent.
 */
package com.google.android.epst;

import android.content.DialogInterface;
import android.util.Log;

class ListItemsRefurbishListener implements DialogInterface.OnClickListener {

    final ListItemsActivity activity;

    ListItemsRefurbishListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        // The updater is bound to the activity and handed to the port before any command is sent.
        // This also happens when the title id matches no branch.
        activity.mUpdater.setActivity(activity);
        Port.getSingleton().setTempUpdater(activity.mUpdater);
        // the wait dialog stays until the DM response
        if (activity.mSettingGroup.getTitleIdString().equals("epst_rtn")) {
            activity.showDialog(ListItemsActivity.DIALOG_WAIT_RESPONSE);
            Log.i("ListItemsActivity","execute refurbish command");
            Port.getSingleton().executeRefurbish();
        } else if (activity.mSettingGroup.getTitleIdString().equals("epst_scrtn")) {
            activity.showDialog(ListItemsActivity.DIALOG_WAIT_RESPONSE);
            Log.i("ListItemsActivity","execute scrtn command");
            Port.getSingleton().executeSCRTN();
        } else if (activity.mSettingGroup.getTitleIdString().equals("d_data_username")) {
            activity.showDialog(ListItemsActivity.DIALOG_WAIT_RESPONSE);
            Log.i("ListItemsActivity","execute data userdata command");
            Port.getSingleton().executeRestore();
        }
        // A title id that matches no branch sends no command; the dialog is only closed.
        dialog.dismiss();
    }
}
