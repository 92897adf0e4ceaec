/*
 * Swallows Enter key events on its view by reporting them as handled, and lets every other key
 * pass through.
 */
package com.google.android.epst;

import android.view.KeyEvent;
import android.view.View;

// Consume the enter key
class EnterKeyFilter implements View.OnKeyListener {
    final EPST mEpst;

    EnterKeyFilter(EPST epst) {
        mEpst = epst;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_ENTER == keyCode;
    }
}
