package com.google.android.epst.internal;

/**
 * The class wraps the JNI layer, upper layer can use the API directly.
 */
public class NativeBridge {
    /** Lib so file name. */
    private static final String FILENAME = "checksum";

    static {
        try {
            // A missing library is only logged, so the class still loads and checkAKey fails later
            // when first called.
            System.loadLibrary(FILENAME);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the AKEY in the given command is valid.
     * 
     * @param command
     *            The command to be checked
     * @param type
     *            as "AA", "BA"...
     * @return the check result from the native layer
     */
    public native String checkAKey(String command, String type);
}
