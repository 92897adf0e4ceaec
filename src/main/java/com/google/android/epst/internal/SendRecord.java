/*
 * Pairs an item id with a Translator; recycle clears both for reuse.
 */
package com.google.android.epst.internal;

import com.google.android.epst.translator.Translator;

public class SendRecord {
    public int itemId;
    public Translator translator;

    public void recycle() {
        translator = null;
        itemId = 0;
    }
}
