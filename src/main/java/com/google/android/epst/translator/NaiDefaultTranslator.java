/*
 * Binds the shared NAI translation to index 0, which is sent as key "00".
 */
package com.google.android.epst.translator;

public class NaiDefaultTranslator extends NaiTranslator {

    public NaiDefaultTranslator() {
        super(0);
    }
}
