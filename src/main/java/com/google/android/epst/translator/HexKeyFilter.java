/*
 * Key listener that lets through only 0-9, a-f and A-F, with NumberKeyListener doing the filtering
 * against getAcceptedChars. One shared instance is created on the first getInstance call and
 * reused after that.
 */
package com.google.android.epst.translator;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Input filter that accepts hex digits only, shared like DigitsKeyListener.getInstance().
 */
public class HexKeyFilter extends NumberKeyListener {
    private static final char[] HEX_CHARACTERS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    private static HexKeyFilter sInstance;

    public static HexKeyFilter getInstance() {
        if (null == sInstance) {
            sInstance = new HexKeyFilter();
        }

        return sInstance;
    }

    @Override
    protected char[] getAcceptedChars() {
        return HEX_CHARACTERS;
    }

    /**
     * This is a text class rather than a number class, so the keyboard offers the letters a-f as
     * well as digits.
     */
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
