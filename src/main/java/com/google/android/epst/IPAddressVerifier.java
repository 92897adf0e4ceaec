/*
 * Validates dotted IPv4 text typed into an input field. The whole-string check splits the text on
 * dots and hands each piece to the per-piece check, which accepts only decimal numbers from 0 to
 * 255. A single shared instance is created lazily on the first getSingleton call.
 */
package com.google.android.epst;

import android.util.Log;

public class IPAddressVerifier implements InputVerifier {

    private static final String LOG_TAG = "IPAddressVerifier";

    private static IPAddressVerifier instance = null;

    private IPAddressVerifier() {
    }
    
    public static IPAddressVerifier getSingleton() {
        if (instance == null) instance = new IPAddressVerifier();
        return instance;
    }
    
    public boolean check(String input) {
        // The limit of 4 keeps any extra dots inside the fourth piece, so "1.2.3.4.5" gives a last
        // piece of "4.5", which then fails parsing. Only the pieces present are checked.
        String[] ips = input.split("\\.", 4  );
        boolean isOK = true;
        for (int i=0; i< ips.length ; i++)  {
            String ip = ips[i];
            if  (!check(ip, i)) {
                isOK = false;
                break;
            }
        }
        return isOK;
    }
    
    public boolean check(String input, int partIndex) {
        try {
            // parseInt throws on empty or non-numeric text, and the catch turns that into false.
            // partIndex plays no part, so every piece gets the same 0 to 255 range.
            int num = Integer.parseInt(input, 10);
            if (num >=0 && num <= 255)
                return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "parsing input error");
        }
        return false;
    }

    public String getPrompt() {
        return Utility.getSingleton().getResourceString(R.string.prompt_ipaddress_valid_input).toString();
    }
}
