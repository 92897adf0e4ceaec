/*
 * Keeps the HTTP proxy address in a small file in the app's data directory instead of an NV item,
 * so reads and writes finish synchronously without Port. Each request stores the updater, then
 * sendReadRequest loads the address or sendWriteRequest saves it. Both then call
 * retrieveItemAndUpdate at once with mAddress. The file holds an "address:port" line: setAddress
 * joins the address with PDProxyPortTranslator.proxyPort, and getProxyAddress keeps only the text
 * before the first colon, which is why PDProxyVerifier refuses colons.
 */
package com.google.android.epst.translator;

import android.os.FileUtils;
import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.DataObject;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDProxyAddressTranslator implements Translator {

    private static final String LOG_TAG = "PDProxyAddressTranslator";
    /**
     * Static and shared by all instances; getProxyAddress resets it to the default and then
     * overwrites it with each line it reads.
     */
    public static String proxyAddress = "proxy.carrier.example";
    private SettingValueUpdater mUpdater;
    /**
     * Address last loaded from or saved to the file; this is the value retrieveItemAndUpdate
     * reports.
     */
    private String mAddress;
    private boolean DBG = false;

    public PDProxyAddressTranslator() {
        mAddress = "";
    }

    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(128),
        };
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new PDProxyVerifier(); // check if user input is valid
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(Integer.valueOf(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mAddress;
    }

    public void sendReadRequest(int itemId) {
        // If the file is not accessible, getProxyAddress returns null and that null is reported
        // with a success status.
        mAddress = getProxyAddress();
        Log.i(LOG_TAG, "OoO sendReadRequest addr:" + mAddress);
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        mAddress = modifiedValue.getValue();
        setAddress(mAddress);
        if (DBG) Log.i(LOG_TAG, "OoO sendWriteRequest Address:" + mAddress);
        // Reports the new value with status 0, then refreshGroupSettings asks the updater to
        // update all settings.
        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }

    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }

    public void requestReadSettingValue(int itemId, SettingValueUpdater updater) {
        mUpdater = updater;
        sendReadRequest(itemId);
    }

    public void requestWriteSettingValue(SettingItem modifiedValue,
            SettingValueUpdater updater) {
        mUpdater = updater;
        sendWriteRequest(modifiedValue);
    }

    /**
     * Reports mAddress for every status, whereas the NV-backed translators send an empty string
     * when the status is not success.
     */
    public void retrieveItemAndUpdate(int itemId, int status) {
        String value = getSettingValue();
        mUpdater.update(itemId, status, value);
    }

    /**
     * check if the file which stores http pd address exists or not,
     * creating it with the default address if missing
     *
     * @return true if the file exists and able to r/w
     *         false if the file has problems accessing
     */
    public boolean isAccessible () {

        File file = new File("/data/data/com.google.android.epst/http_proxy");
        boolean mAccessible = false;

        if (!file.exists()) {
            Log.d(LOG_TAG, "OoO isAccessble() { file not exist.}");
            try {
                if (file.createNewFile()) {
                    Log.d(LOG_TAG, "OoO HTTP PD Address create OK");
                    // Mode 0644 gives the owner read and write and everyone else read only; -1
                    // leaves owner and group unchanged.
                    FileUtils.setPermissions(file.toString(),0644, -1, -1);
                }
                else {
                    Log.e(LOG_TAG, "OoO file already exists");
                }
                // Seeds the new file with the default address. setAddress calls back into
                // isAccessible, which now finds the file and skips this branch, so the recursion
                // stops after one level.
                setAddress("proxy.carrier.example");
            } catch (IOException e) {
                Log.e(LOG_TAG, "OoO " + e.toString());
            }
        }

        // Accessible only when the process can both read and write the file.
        if (file.canRead() && file.canWrite()) {
            mAccessible = true;
            Log.e(LOG_TAG, "OoO target is able to R/W");
        }

        return mAccessible;
    }

    private boolean checkAccessible() {
        return isAccessible();
    }

    /**
     * Write the address, followed by the proxy port, into /data/.../http_proxy file.
     *
     * @param inputString the proxy address
     */
    public void setAddress(String inputString) {
        if (!checkAccessible()) {
            Log.i(LOG_TAG, "OoO cannot open target object");
            return;
        }

        BufferedWriter buf = null;

        try {
            File file = new File("/data/data/com.google.android.epst/http_proxy");
            // FileWriter without append replaces any earlier contents, so each save leaves just
            // the newest line.
            FileWriter fw = new FileWriter(file);
            buf = new BufferedWriter(fw);

            // For example, address "a.b" with port 8080 is written as "a.b:8080".
            inputString = inputString + ":" + PDProxyPortTranslator.proxyPort;
            buf.write(inputString);
        } catch (IOException e) {
            Log.e(LOG_TAG, "OoO error (" + e.toString());
        } finally {
            try {
                if (buf != null) buf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.v(LOG_TAG, "OoO setPort (" + inputString);
    }

    /**
     * read the address from /data/.../http_proxy
     *
     * @return string if success, null if fails to read from file
     */
    public String getProxyAddress() {
        if (!checkAccessible()) {
            Log.i(LOG_TAG, "OoO Can not configure HTTP PD address");
            return null;
        }

        File file = new File("/data/data/com.google.android.epst/http_proxy");
        String[] AddressWithPort;
        // Reset before reading, so an empty file returns the default address.
        proxyAddress = "proxy.carrier.example";// default value

        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            DataInputStream dis = new DataInputStream(bis);

            // Loops while bytes remain; each line overwrites proxyAddress, so the last line wins,
            // keeping only the text before its first colon.
            while (dis.available() != 0) {
                AddressWithPort = dis.readLine().toString().split(":");
                // split the Address int Address and Port
                Log.v(LOG_TAG, "OoO read HTTP PD address (" + AddressWithPort[0]);
                proxyAddress = AddressWithPort[0];
            }

            fis.close();
            bis.close();
            dis.close();

        } catch (FileNotFoundException e) {
            // After a read error, the default or the last line already parsed is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return proxyAddress;
    }

    public class PDProxyVerifier implements InputVerifier {
        public boolean check(String text) { // text in this function is stringified
            boolean ret = false;
            try {
                // Any colon is refused because the stored line uses the first colon to split
                // address from port; empty text passes.
                if (text.indexOf(":") != -1) {
                    Log.v(LOG_TAG, "OoO Incorrect Input");
                    ret = false;
                } else {
                    ret = true;
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "parsing input exception");
            }
            return ret;
        }

        /**
         * partIndex is ignored and the whole text is checked.
         */
        public boolean check(String text, int partIndex) {
            return check(text);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(
                    R.string.prompt_ProxyAddress_valid_input).toString();
        }
    }
}
