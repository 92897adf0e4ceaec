/*
 * Keeps the RTSP proxy host name in one file on the device, which it shares with
 * TRSPProxyPortTranslator; the file holds a single line of the form host:port. A read request runs
 * getProxyAddress, which checks the file (creating and seeding it if absent), keeps the text
 * before the first colon, stores it in mAddress and reports it to the SettingValueUpdater handed
 * to requestReadSettingValue. A write request passes the new host to setAddress, which rewrites
 * the whole line with the port from TRSPProxyPortTranslator.proxyPort, then reports the value and
 * asks the updater to refresh every setting. An updater must be set by one of the two request
 * methods before retrieveItemAndUpdate or refreshGroupSettings runs, since both dereference
 * mUpdater.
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

public class TRSPProxyAddressTranslator implements Translator {

    private final static String LOG_TAG = "TRSPProxyAddressTranslator";

    /**
     * Static so TRSPProxyPortTranslator.setPort can put it in front of the port. getProxyAddress
     * resets it to this default before reading, so an empty file leaves the default in place.
     */
    public static String proxyAddress = "rtsp.vog.sprintpcs.com";
    /**
     * Last value read or written and the value getSettingValue reports; empty until a request
     * runs.
     */
    private String mAddress = "";
    private boolean DBG = false;
    private SettingValueUpdater mUpdater;

    
    /**
     * Only length is limited here, to 128 characters; colons are rejected later by
     * TRSPProxyAddressVerifier.
     */
    public InputFilter[] getInputFilters() {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(128);
        return filters;
    }

    public InputVerifier getInputVerifier() {
        return new TRSPProxyAddressVerifier();
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }
    
    public String getSettingValue() {
        return mAddress;
    }


    public void sendReadRequest(int itemId) {

        // Can be null when the file is not both readable and writable, and that null is then
        // passed to the updater.
        mAddress = getProxyAddress();

        Log.i(LOG_TAG, "OoO sendReadRequest addr:" + mAddress);
        retrieveItemAndUpdate(itemId, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
    }


    public void sendWriteRequest(SettingItem modifiedValue) {

        mAddress = modifiedValue.getValue();
        // The file stores the host joined to the current static port, so writing "myhost" while
        // proxyPort is "554" stores "myhost:554".
        setAddress(mAddress);

        if (DBG)
        {
            Log.i(LOG_TAG, "OoO sendWriteRequest Address:" + mAddress);

        }

        // Reports status 0 rather than STATE_SEND_ALREADY_AND_SUCCESS, and reports mAddress as
        // entered without rereading the file.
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
     * Returns true only if the file can be both read and written after this check. When the file
     * is absent it is created with mode 0644 (owner read/write, group and others read) and seeded
     * with the default host. setAddress calls back into isAccessible, but the file exists by then,
     * so the nested call skips creation and the recursion stops after one level. If createNewFile
     * throws, no seeding happens and only canRead/canWrite decide the result.
     */
    public boolean isAccessible() {

        boolean mAccessible = false;

        File file = new File("/data/data/com.google.android.epst/rtsp_proxy");

        if (!file.exists()) {

            Log.d(LOG_TAG, "OoO isAccessble() { file not exist.}");

            try {


                boolean result = file.createNewFile();

                if (result)
                {
                    Log.d(LOG_TAG, "OoO RTSP Address create OK");

                    FileUtils.setPermissions(file.toString(), FileUtils.S_IRUSR | FileUtils.S_IWUSR |
                                             FileUtils.S_IRGRP |
                                             FileUtils.S_IROTH, -1, -1);
                }

                else
                    Log.e(LOG_TAG, "OoO file already exists");

                // Seeds with the default host plus whatever TRSPProxyPortTranslator.proxyPort
                // currently holds.
                setAddress("rtsp.vog.sprintpcs.com");

            } catch (IOException e) {
                Log.e(LOG_TAG, "OoO " + e.toString());
            }
        }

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
     * FileWriter is opened without append, so the whole file is replaced by inputString, a colon
     * and the port. When the file is not accessible nothing is written and only a log line
     * results; IOExceptions are logged and never thrown to the caller.
     */
    public void setAddress(String inputString) {
        BufferedWriter bufferWriter = null;

        if (checkAccessible()) {

            try {
                File file = new File("/data/data/com.google.android.epst/rtsp_proxy");

                FileWriter fw = new FileWriter(file);

                bufferWriter = new BufferedWriter(fw);

                // The port comes from the static field of the port translator, "554" unless a read
                // of the file has changed it.
                inputString = inputString +":"+TRSPProxyPortTranslator.proxyPort;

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

            Log.v(LOG_TAG, "OoO setAddress (" + inputString);
        }

        else
        {
            Log.i(LOG_TAG, "OoO cannot open target object");
        }
    }


    /**
     * Returns null when the file is not accessible; otherwise returns proxyAddress after the read,
     * which is the default host if the file is empty and the loop never runs.
     */
    public String getProxyAddress() {

        String Url = null;

        if (!checkAccessible())
        {
            Log.i(LOG_TAG, "OoO Can not configure RTSP address");
        }

        else
        {
            File file = new File("/data/data/com.google.android.epst/rtsp_proxy");

            String AddressWithPort[];
            proxyAddress = "rtsp.vog.sprintpcs.com";


            try {


                FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);
                DataInputStream dis = new DataInputStream(bis);

                // Each line read overwrites proxyAddress, so the last line wins. A line with no
                // colon yields the whole line as the host.
                while (dis.available() != 0)
                {

                    AddressWithPort = dis.readLine().toString().split(":");

                    Log.v(LOG_TAG, "OoO read RTSP address (" + AddressWithPort[0]);

                    proxyAddress = AddressWithPort[0];

                }

                fis.close();
                bis.close();
                dis.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Url = proxyAddress;
        }

        return Url;

    }


    /**
     * Accepts any text without a colon, because a colon would be read back as the host/port
     * separator. An empty string passes, and a null input causes an exception that is caught and
     * returns false.
     */
    public class TRSPProxyAddressVerifier implements InputVerifier {

        public boolean check(String input) {
            try
            {
                if (input.indexOf(":") != -1)
                {
                    Log.v(LOG_TAG, "OoO Incorrect Input");
                    return false;
                }

                return true;
            } catch (Exception e)
            {
                Log.e(LOG_TAG, "parsing input exception");
                return false;
            }
        }


        /**
         * partIndex is ignored; the address is checked as a single part.
         */
        public boolean check(String input, int partIndex) {
            return check(input);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_ProxyAddress_valid_input).toString();
        }
    }




}
