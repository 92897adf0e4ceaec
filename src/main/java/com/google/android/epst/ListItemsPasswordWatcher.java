/*
 * Copies the password field's text into the activity's mPassword after every edit, where the
 * confirm listener later reads it. The other two hooks do nothing.
 */
package com.google.android.epst;

import android.text.Editable;
import android.text.TextWatcher;

class ListItemsPasswordWatcher implements TextWatcher {

    final ListItemsActivity activity;

    ListItemsPasswordWatcher(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public void afterTextChanged(Editable s) {
        activity.mPassword = s.toString();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
