/*
 * Key listener that returns true for every Enter key event, down and up alike, so the view does
 * not act on Enter. All other keys pass through.
 */
package com.google.android.epst;

import android.view.KeyEvent;
import android.view.View;

class ListItemsEnterKeyListener implements View.OnKeyListener {

    final ListItemsActivity activity;

    ListItemsEnterKeyListener(ListItemsActivity activity) {
        this.activity = activity;
    }
    
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_ENTER);
    }
}
