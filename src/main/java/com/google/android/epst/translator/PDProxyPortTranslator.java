/*
 * Keeps an HTTP proxy port in a local file, not in an NV item, and reports it through the same
 * Translator calls as the NV-backed settings. The file holds one line "address:port", and the
 * address part comes from PDProxyAddressTranslator.proxyAddress. Each read or write first goes
 * through isAccessible, which creates the file with a default port if it is missing. The port is
 * then parsed from the file or written into it. mPort caches the last value, and mUpdater must be
 * set by a request method before any update is reported.
 */
package com.google.android.epst.translator;

import android.os.FileUtils;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;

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

public class PDProxyPortTranslator implements Translator{
    private SettingValueUpdater mUpdater;
    /**
     * Value handed to the updater. It is filled from the file on read or from user input on write,
     * and is null after a read when the file cannot be read and written.
     */
    private String mPort = "";
    /**
     * Shared, static copy of the port last parsed by getProxyPort. It is reset to "8085" at the
     * start of every file read, so an empty file reads back as "8085".
     */
    public static String proxyPort = "8085";
    private String gHttp = "http://";
    private String gHttps = "https:/";
    private boolean DBG = false;
    private TelephonyManager telephonyManager = null;

    private static final String LOG_TAG = "PDProxyPortTranslator";


    public PDProxyPortTranslator() {
    }

    /**
     * Returns null, so input is limited only by the verifier and the phone input type.
     */
    public InputFilter[] getInputFilters() {
        return null;
    }

    public InputVerifier getInputVerifier() {
        // Accepts only decimal ports from 0 to 65535.
        return new PDProxyPortVerifier();
    }

    /**
     * A single TYPE_STRING entry tells callers to edit the port as text.
     */
    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

    public String getSettingValue() {
        return mPort;
    }

    public void sendReadRequest( int itemId ) {
        // getProxyPort returns null when the file is not usable, and that null is then passed on
        // to the updater.
        mPort = getProxyPort();

        Log.i(LOG_TAG, "OoO sendReadRequest PORT:" + mPort);
        retrieveItemAndUpdate( itemId, 0 );
    }

    public void sendWriteRequest(SettingItem modifiedValue) {
        mPort = modifiedValue.getValue();
        // The file is written before the updater is told, so the reported value is the user's
        // input rather than a fresh read. Other settings are then refreshed, which needs mUpdater
        // already set.
        setPort (mPort);
        if (DBG) Log.i(LOG_TAG, "OoO sendWriteRequest PORT:" + mPort);

        retrieveItemAndUpdate(modifiedValue.getId(), 0);
        refreshGroupSettings();
    }

    public void refreshGroupSettings() {
        mUpdater.updateAllSettings();
    }


    public void requestReadSettingValue(int itemId, SettingValueUpdater mUpdater) {
        // The updater must be stored before sendReadRequest, because retrieveItemAndUpdate calls
        // it directly.
        this.mUpdater = mUpdater;
        sendReadRequest( itemId );
    }


    public void requestWriteSettingValue(SettingItem modifiedValue, SettingValueUpdater mUpdater) {
        this.mUpdater = mUpdater;
        sendWriteRequest( modifiedValue );
    }

    public void retrieveItemAndUpdate(int itemId, int status) {
        // Status is always 0 here, whether the call came from a read or a write.
        mUpdater.update(itemId, status, getSettingValue());
    }

    public class PDProxyPortVerifier implements InputVerifier {

        public boolean check(String str) {
            try {
                // "8085" gives true, "70000" is out of range and gives false, and "abc" throws
                // NumberFormatException, which is logged and gives false.
                int p = Integer.parseInt(str, 10);
                if ((p >= 0) && (p <= 65535))
                    return true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "parsing input exception");
            }
            return false;
        }

        public boolean check(String str, int ipindex) {
            // The index argument is ignored, so every field gets the same port check.
            return check(str);
        }

        public String getPrompt() {
            return Utility.getSingleton().getResourceString(R.string.prompt_PDEPort_valid_input).toString();
        }

    }
    private boolean checkAccessible() {
        return isAccessible();
    }

    public boolean isAccessible() {
        // If the file is missing, it is created with mode 0644 and seeded with port "8085" through
        // setPort. The result is true only if the file can then be both read and written.
        File file = new File("/data/data/com.google.android.epst/http_proxy");
        boolean b = false;

        boolean mAccessible = false;
        if (file.exists() == false) {
            if (DBG) Log.d(LOG_TAG, "OoO isAccessble() { file not exist.}");
            try {
                b = file.createNewFile();
                if (b) {
                    if (DBG) Log.d(LOG_TAG, "OoO HTTP port prepare OK");
                    FileUtils.setPermissions(file.toString(), 0644, -1, -1);
                } else
                    Log.e(LOG_TAG, "OoO file already exists");

                // setPort calls isAccessible again. The file now exists, so the nested call skips
                // creation and only checks access.
                setPort("8085");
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

    public void setPort(String inputString) {
        if (checkAccessible() == false) {
            Log.w(LOG_TAG, "OoO cannot open target object");
        } else {
            File file = new File("/data/data/com.google.android.epst/http_proxy");
            BufferedWriter bw = null;

            try {
                bw = new BufferedWriter(new FileWriter(file));
                // FileWriter truncates the file, so it ends up with a single line. For example,
                // with proxyAddress "A" and input "8080" the file holds "A:8080".
                inputString = PDProxyAddressTranslator.proxyAddress + ":" + inputString;
                bw.write(inputString);
            } catch (IOException e) {
                Log.e(LOG_TAG, "OoO error ("+e.toString());
            } finally {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.v(LOG_TAG, "OoO setPort (" + inputString);
        }
    }

    public String getProxyPort() {
        String port =null;

        if (checkAccessible() == false) {
            Log.w(LOG_TAG, "OoO Can not configure HTTP PD port");
        } else {
            File file = new File("/data/data/com.google.android.epst/http_proxy");
            String [] AddressWithPort;
            // The default is set first so that a file with no lines still yields a port.
            proxyPort = "8085";
            try {
                FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);
                DataInputStream dis = new DataInputStream(bis);

                while (dis.available() != 0) {
                    // Each line is split on ':' and its second field is kept, so the last line
                    // read wins. For example, "A:8080" gives "8080".
                    AddressWithPort = dis.readLine().toString().split(":");
                    Log.v(LOG_TAG, "OoO read PD port (" + AddressWithPort[1]);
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

}
