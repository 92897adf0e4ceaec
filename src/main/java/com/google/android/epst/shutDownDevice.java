/*
 * Shows a countdown dialog and then asks the system to shut down. onCreate posts an init message;
 * its handler reads the first entry of the int array extra "second", shows a dialog set as not
 * cancelable, and schedules the shutdown message after that many seconds and a refresh message one
 * second later. Each refresh lowers the shared counter mRebootSec by one, updates the text and
 * reposts itself while the count is above zero. All messages run on the thread that created the
 * activity.
 */
package com.google.android.epst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.htc.app.HtcProgressDialog;

public class shutDownDevice extends Activity {
    private static final String LOG_TAG = "shutDownDevice";
    private static final boolean DBG = false;

    private static final int EVENT_INIT = 1;
    private static final int EVENT_HTC_CDMA_OTA_REBOOT = 2;
    private static final int EVENT_HTC_REFRESH_DIALOG = 3;

    private HtcProgressDialog mRebootDialog = null;
    private int mRebootSec = 0;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case EVENT_INIT:
                initOTADialog();
                break;
            case EVENT_HTC_CDMA_OTA_REBOOT:
                shutdownDevice();
                break;
            case EVENT_HTC_REFRESH_DIALOG:
                refreshRebootDialog();
                break;
                
            }
        }
    };

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Posted once for the activity, so a pause and resume keeps the one dialog and timer.
        mHandler.sendEmptyMessage(EVENT_INIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog and its countdown go with the activity; the shutdown timer stays.
        mHandler.removeMessages(EVENT_HTC_REFRESH_DIALOG);
        if (mRebootDialog != null) {
            mRebootDialog.dismiss();
        }
    }

    /**
     * EXTRA_KEY_CONFIRM false asks for a shutdown without a confirmation prompt;
     * FLAG_ACTIVITY_NEW_TASK lets the start work from EPST.mContext even when it is not an
     * Activity.
     */
    private void shutdownDevice() {
        // Shutdown the device!!! 
        Log.w(LOG_TAG, "shutdownDevice():send shutdown intent");
        Intent iShutdown = new Intent(Intent.ACTION_REQUEST_SHUTDOWN);
        iShutdown.putExtra(Intent.EXTRA_KEY_CONFIRM, false);
        iShutdown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EPST.mContext.startActivity(iShutdown);   
    }
    
    /**
     * Only the first array element is used, and a negative value becomes 0, which posts the
     * shutdown with no delay. An empty array leaves the screen without dialog or timer. For {5}
     * the text shows 5, refreshes show 4 down to 0, and shutdown is requested at 5000 ms.
     */
    private void initOTADialog() {
        int secIDArray[] = getIntent().getIntArrayExtra("second");
        if (secIDArray.length > 0) {
            int secID = secIDArray[0];
            int sec = (secID >= 0) ? (secID) : 0;
            String msg = getString(R.string.prompt_shut_down) +
                        " " + sec + " " +
                        getString(R.string.prompt_shut_down_2);

            mRebootDialog = new HtcProgressDialog(this);

            mRebootDialog.setTitle(getString(R.string.app_name) + ":" + 
                    getString(R.string.prompt_spc_excess));
            mRebootDialog.setIcon(0);
            mRebootDialog.setMessage(msg);
            mRebootDialog.setIndeterminate(true);
            mRebootDialog.setCancelable(false);
            (mRebootDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            mRebootDialog.show();

            mHandler.sendEmptyMessageDelayed(EVENT_HTC_CDMA_OTA_REBOOT, sec * 1000);

            // Set before the first refresh fires, so the countdown starts from the value the
            // dialog shows.
            mRebootSec = sec;
            mHandler.sendEmptyMessageDelayed(EVENT_HTC_REFRESH_DIALOG, 1000);
        }
    }

    private void refreshRebootDialog() {
        if (mRebootDialog == null) {
            Log.e(LOG_TAG, "mRebootDialog == null");
        } else {
            // Counts down one second per message and reposts itself every second until zero.
            mRebootSec--;

            String msg = getString(R.string.prompt_shut_down) +
                            " " + mRebootSec + " " +
                            getString(R.string.prompt_shut_down_2);

            mRebootDialog.setMessage(msg);
            if (mRebootSec > 0) {
                mHandler.sendEmptyMessageDelayed(EVENT_HTC_REFRESH_DIALOG, 1000);
            }
        }
    }
}
