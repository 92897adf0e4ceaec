package com.google.android.epst;

/**
 * Validates text typed for a setting and supplies the message shown when it is rejected.
 */
public interface InputVerifier {

    /**
     * verify the entire string
     */
    public boolean check(String input);
    /**
     * verify a portion of the string for a complex input
     * @param input a fragment of the string
     * @param pieceIndex index of the fragment
     */
    public boolean check(String input, int pieceIndex);
    /**
     * retrive the prompt when input is invalid
     */
    public String getPrompt();
}
