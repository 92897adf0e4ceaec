/*
 * Handles the port half of the same host:port file that TRSPProxyAddressTranslator uses for the
 * host. A read request runs getProxyPort, which ensures the file exists, keeps the second
 * colon-separated field, stores it in mPort and reports it to the updater. A write request calls
 * setPort, which rewrites the line with the static TRSPProxyAddressTranslator.proxyAddress in
 * front, then reports the value and refreshes all settings. The two classes coordinate only
 * through that file and each other's static fields, so each write keeps the other half as that
 * class last held it. An updater must be passed to a request method before any report or refresh.
 */
package com.google.android.epst.translator;

import android.os.FileUtils;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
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

public class TRSPProxyPortTranslator implements Translator {

    private final static String LOG_TAG = "TRSPProxyPortTranslator";

    /**
     * Read by TRSPProxyAddressTranslator.setAddress when it writes the host; getProxyPort resets
     * it to "554" before each read.
     */
    public static String proxyPort = "554";
    private String mPort = "";
    private String gHttp = "http://";
    private String gHttps = "https:/";
    private boolean DBG = false;
    private SettingValueUpdater mUpdater;
    private TelephonyManager telephonyManager = null;

    public TRSPProxyPortTranslator() {
    }

    /**
     * Together the two filters allow at most five digits with no sign or decimal point, so up to
     * "99999" can be typed; TRSPProxyVerifier then narrows the range to 0–65535.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(5);
        filters[1] = DigitsKeyListener.getInstance();
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TRSPProxyVerifier();
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {

        return mPort;

    }

    public void sendReadRequest(int itemId) {

        // Can be null when the file is not both readable and writable, and that null is passed to
        // the updater.
        mPort = getProxyPort();
        Log.i(LOG_TAG, "OoO sendReadRequest URL:" + mPort);
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);

    }

    public void sendWriteRequest(SettingItem modifiedValue) {

        mPort = modifiedValue.getValue();
        // The stored line is the static host, a colon and this value, so "8080" with the default
        // host gives the default host followed by ":8080".
        setPort(mPort);

        if (DBG)
        {
            Log.i(LOG_TAG, "OoO sendWriteRequest PORT:" + mPort);
        }

        // Status 0 is reported, and the value is mPort as entered, not reread from the file.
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

    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater updater) {
        mUpdater = updater;
        sendWriteRequest(modifiedValue);
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        String value = getSettingValue();
        mUpdater.update(itemId, status, value);
    }

    /**
     * Same check as the address translator: returns true only if the file is readable and writable
     * afterwards. A missing file is created with mode 0644 and seeded through setPort("554"); that
     * call re-enters isAccessible, but the file exists by then, so creation is not repeated.
     */
    public boolean isAccessible() {

        boolean mAccessible = false;

        File file = new File("/data/data/com.google.android.epst/rtsp_proxy");

        if (!file.exists()) {

            if (DBG)
                Log.d(LOG_TAG, "OoO isAccessble() { file not exist.}");

            try {

                boolean result = file.createNewFile();

                if (result)
                {
                    if (DBG)
                        Log.d(LOG_TAG, "OoO RTSP port prepare OK");

                    FileUtils.setPermissions(file.toString(), FileUtils.S_IRUSR | FileUtils.S_IWUSR |
                                             FileUtils.S_IRGRP |
                                             FileUtils.S_IROTH, -1, -1);
                }

                else
                    Log.e(LOG_TAG, "OoO file already exists");

                // Seeds "554" behind the current static proxyAddress.
                setPort("554");

            } catch (IOException e) {
                Log.e(LOG_TAG, "OoO " + e.toString());
            }
        }

        if (file.canRead() && file.canWrite()) {
            mAccessible = true;
            Log.e(LOG_TAG, "OoO target file is able to R/W");
        }
        return mAccessible;
    }


    private boolean checkAccessible() {
        return isAccessible();
    }


    /**
     * Replaces the whole file, since FileWriter is not opened in append mode. When the file is not
     * accessible only a warning is logged; IOExceptions are logged and not thrown.
     */
    public void setPort(String inputString) {
        BufferedWriter bufferWriter = null;

        if (checkAccessible()) {

            try {
                File file = new File("/data/data/com.google.android.epst/rtsp_proxy");

                FileWriter fw = new FileWriter(file);

                bufferWriter = new BufferedWriter(fw);

                inputString = TRSPProxyAddressTranslator.proxyAddress +":"+inputString;

                bufferWriter.write(inputString);

            } catch (IOException e) {

                Log.e(LOG_TAG, "OoO error (" + e.toString());

            } finally {
                try {

                    if (bufferWriter != null)
                        bufferWriter.close();

                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

            Log.v(LOG_TAG, "OoO setPort (" + inputString);
        }

        else
        {
            Log.w(LOG_TAG, "OoO cannot open target object");
        }
    }

    /**
     * Returns null when the file is not accessible; otherwise returns proxyPort after reading,
     * which stays "554" for an empty file.
     */
    public String getProxyPort() {

        String port = null;

        if (!checkAccessible())
        {
            Log.w(LOG_TAG, "OoO Can not configure RTSP port");
        }

        else
        {
            File file = new File("/data/data/com.google.android.epst/rtsp_proxy");
            String AddressWithPort[];
            proxyPort = "554";

            try {

                FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);
                DataInputStream dis = new DataInputStream(bis);

                // Each line overwrites proxyPort, so the port from the last line is kept.
                while (dis.available() != 0)
                {

                    AddressWithPort = dis.readLine().toString().split(":");

                    Log.v(LOG_TAG, "OoO read RTSP port (" + AddressWithPort[1]);

                    proxyPort = AddressWithPort[1];
                }

                fis.close();
                bis.close();
                dis.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            port = proxyPort;
        }

        return port;

    }



    /**
     * Parses the text as a base-10 integer and accepts 0 through 65535 inclusive; "65536" is
     * rejected. Non-numeric text or null throws NumberFormatException, which is caught and gives
     * false.
     */
    public class TRSPProxyVerifier implements InputVerifier {

        public boolean check(String input) {

            try
            {
                int num = Integer.parseInt(input, 10);

                if (num >= 0 && num <= 65535)
                    return true;
            } catch (Exception e)
            {
                Log.e(LOG_TAG, "parsing input exception");
            }

            return false;
        }

        /**
         * partIndex is ignored; the port is a single part.
         */
        public boolean check(String input, int partIndex) {

            return check(input);

        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_PDEPort_valid_input).toString();
        }
    }


}
