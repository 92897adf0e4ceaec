package com.google.android.epst;

import android.app.Activity;
import android.app.Dialog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Activity.removeDialog dismisses the dialog on a phone; Robolectric's only forgets it. The
 * program closes its progress dialogs that way, so here it does as the phone does.
 */
@Implements(Activity.class)
public class ManagedDialogShadow extends ShadowActivity {
    @Implementation
    @Override
    protected void removeDialog(int id) {
        // Looked up before super.removeDialog, which drops the id from the shadow's records, so
        // the dialog could no longer be found.
        Dialog dialog = getDialogById(id);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.removeDialog(id);
    }
}
