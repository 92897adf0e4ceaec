/*
 * Makes sure two proxy files exist in the app's data directory, each holding one "host:port" line,
 * and reports whether both can be read and written. A missing file is created, given mode 0644 and
 * seeded with the default host and port for that path. An existing file is left as it is.
 */
package com.google.android.epst;

import android.os.FileUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class MediaProxy {

    public static final String FILENAME_RTSP_PROXY = "/data/data/com.google.android.epst/rtsp_proxy";
    public static final String FILENAME_HTTP_PROXY = "/data/data/com.google.android.epst/http_proxy";

    private boolean DBG = false;
    private String LOG_TAG = "MediaProxy";

    public static final String DEFAULT_PROXY_ADDRESS = "stream.proxy.example";
    public static final String DEFAULT_PROXY_PORT = "554";
    public static final String DEFAULT_HTTP_ADDRESS = "download.proxy.example";
    public static final String DEFAULT_HTTP_PORT = "8085";

    /**
     * Creates and seeds the file only if it is missing. The result comes from canRead and canWrite
     * alone, so a failed creation still yields false through that final test.
     */
    private boolean isAccessible(String iFile) {
        boolean mAccessible = false;
        File file = new File(iFile);

        if (!file.exists()) {
            if(DBG) Log.d(LOG_TAG, "isAccessble() { file not exist.}");
            try {
                boolean success = file.createNewFile();
                if(success) {
                    if(DBG) Log.d(LOG_TAG, "createNewFile success");
                    // 0644 gives the owner read and write, and group and others read only.
                    FileUtils.setPermissions(file.toString(), 0644, -1, -1);
                }
                else {
                    // false here means the file appeared after the exists check. Seeding still
                    // goes ahead below and overwrites it.
                    Log.e(LOG_TAG,"file already exists");
                }
                // Fallback values for a path that is neither constant. createMediaProxy passes
                // only the two constants.
                String IP="0.0.0.0";
                String PORT="0";
                if(iFile.equals(FILENAME_RTSP_PROXY)){
                    IP = DEFAULT_PROXY_ADDRESS;
                    PORT = DEFAULT_PROXY_PORT;
                }else if(iFile.equals(FILENAME_HTTP_PROXY)){
                    IP = DEFAULT_HTTP_ADDRESS;
                    PORT = DEFAULT_HTTP_PORT;
                }else{
                    Log.e(LOG_TAG,"No this filename!!Please check:"+iFile);
                }
                // Example: a missing rtsp_proxy file ends up containing
                // "stream.proxy.example:554", with no trailing newline.
                setData(iFile,IP,PORT);

            } catch (IOException e) {
                Log.e(LOG_TAG, "createNewFile error:" + e.toString());
            }
        }

        if (file.canRead() && file.canWrite()) {
            mAccessible = true;
            Log.e(LOG_TAG, "target file is able to R/W");
        }

        return mAccessible;
    }

    /**
     * FileWriter truncates the file, so it ends up holding only this one line. Write errors are
     * logged rather than thrown, and the writer is closed either way.
     */
    private void setData(String iFileName,String iIP, String iPort) {
        BufferedWriter bufferWriter = null;
        // The text stays "null" in the closing log line only when the writer could not be opened.
        String inputString = "null";
        try {
            File file = new File(iFileName);
            bufferWriter = new BufferedWriter(new FileWriter(file));
            inputString = iIP + ":" + iPort;
            bufferWriter.write(inputString);

        } catch (IOException e) {
            Log.e(LOG_TAG, "setData.error (" + e.toString());
        }
        finally{
            try {
                if (bufferWriter != null) {
                    bufferWriter.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
              }
        }
        Log.v(LOG_TAG,"setData." + "iFileName:" +inputString );
    }

    /**
     * Both files are checked even if the first fails, so each missing file still gets created.
     * Returns true only when both are readable and writable.
     */
    public boolean createMediaProxy() {
        boolean mAccessible = true;

        if(!isAccessible(FILENAME_RTSP_PROXY)) {
            mAccessible = false;
        }
        if(!isAccessible(FILENAME_HTTP_PROXY)) {
            mAccessible = false;
        }
        return mAccessible;
    }
}
