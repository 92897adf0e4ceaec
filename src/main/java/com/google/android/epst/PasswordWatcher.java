/*
 * Copies the password field's text into the static EPST.mPassword after every edit, so
 * PasswordConfirmListener sends the current entry; the other two callbacks do nothing.
 */
package com.google.android.epst;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher implements TextWatcher {
    final EPST mEpst;

    public void afterTextChanged(Editable s) {
        EPST.mPassword = s.toString();
    }

    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    PasswordWatcher(EPST epst) {
        mEpst = epst;
    }

    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
    }
}
