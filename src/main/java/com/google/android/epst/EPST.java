package com.google.android.epst;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.android.internal.telephony.DataPhone;
import com.google.android.epst.internal.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Main activity, started by EpstBroadcastReceiver with the dialled code as its action. It connects
 * to the DM agent, asks for the mode (or authenticates with the MSL or OTKSL code itself) and opens
 * the screen of the code.
 */
public class EPST extends Activity {

    private static final int DIALOG_PASSWORD = 1;
    static final int DIALOG_AUTHENTICATING = 2;
    private static final int DIALOG_WRONG_PASSWORD = 3;
    private static final int DIALOG_TURNON_PHONE = 4;
    static final int DIALOG_MODE = 5;
    private static final int DIALOG_INITIATING = 6;
    private static final int DIALOG_CLEAR_GPS = 7;

    /**
     * Wrong MSL entries allowed before the phone is shut down.
     */
    private static final int MAX_UNLOCK_RETRY = 3;

    public static Context mContext = null;
    public static DataPhone mPhone = new DataPhone();
    public static String mPassword = "";
    public static List<String> sModeOptions = new ArrayList<String>();
    public static boolean inNextBacking = false;

    /**
     * Seconds between the reboot prompt and the reboot request.
     */
    public static int mRebootTime = 5;

    private String mAction = "";
    private boolean mClearGPSSucceeded = false;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            mContext = getApplicationContext();
        }
        Utility.initialize(this);
        if (HtcFeatureList.SUPPORT_MEDIA_PROXY) {
            new MediaProxy().createMediaProxy();
        }
        if (getIntent().getAction() != null) {
            mAction = getIntent().getAction();
        }

        sModeOptions.clear();
        sModeOptions.add(getText(R.string.mode_view).toString());
        sModeOptions.add(getText(R.string.mode_edit).toString());

        // DataObject connects to the DM agent on this thread, since its handler needs the looper.
        showDialog(DIALOG_INITIATING);
        mHandler.post(new Runnable() {
            public void run() {
                DataObject.getSingleton();
                // a new session reads every value from the phone again
                Port.getSingleton().resetAllRecordState();
                removeDialog(DIALOG_INITIATING);
                startAction();
            }
        });
    }

    /**
     * 1 for the MSL and OTKSL codes, which authenticate with the code itself; 0 for the others.
     */
    public int getActionType() {
        if (mAction.startsWith(EpstBroadcastReceiver.EPST_MSL)
                || mAction.startsWith(EpstBroadcastReceiver.EPST_OTKSL)) {
            return 1;
        }
        return 0;
    }

    private void startAction() {
        if (!Port.getSingleton().isPhoneInService()) {
            showDialog(DIALOG_TURNON_PHONE);
        } else if (mAction.equals(EpstBroadcastReceiver.EPST_GPSCLRX)) {
            new CdmaSettingUpdater().clearGPS(this);
        } else if (mAction.startsWith(EpstBroadcastReceiver.EPST_MSL)) {
            showDialog(DIALOG_AUTHENTICATING);
            new CdmaSettingUpdater().anthenticate(this,
                    mAction.substring(EpstBroadcastReceiver.EPST_MSL.length()));
        } else if (mAction.startsWith(EpstBroadcastReceiver.EPST_OTKSL)) {
            showDialog(DIALOG_AUTHENTICATING);
            new CdmaSettingUpdater().anthenticateOTKSL(this,
                    mAction.substring(EpstBroadcastReceiver.EPST_OTKSL.length()));
        } else {
            showDialog(DIALOG_MODE);
        }
    }

    /**
     * Edit mode needs the MSL first.
     */
    public void authenticateAction() {
        mPassword = "";
        removeDialog(DIALOG_PASSWORD);
        showDialog(DIALOG_PASSWORD);
    }

    public void authenticateResult(boolean success) {
        removeDialog(DIALOG_AUTHENTICATING);
        if (success) {
            EpstBroadcastReceiver.UnlockRetry = -1;
            startSettingUI(1);
            return;
        }

        if (!mAction.startsWith(EpstBroadcastReceiver.EPST_OTKSL)) {
            EpstBroadcastReceiver.UnlockRetry = Math.max(EpstBroadcastReceiver.UnlockRetry, 0) + 1;
            if (EpstBroadcastReceiver.UnlockRetry >= MAX_UNLOCK_RETRY) {
                Intent i = new Intent(this, shutDownDevice.class);
                i.putExtra("second", new int[] {mRebootTime});
                startActivity(i);
                finish();
                return;
            }
        }
        showDialog(DIALOG_WRONG_PASSWORD);
    }

    public void clearGPSResult(boolean success) {
        mClearGPSSucceeded = success;
        showDialog(DIALOG_CLEAR_GPS);
    }

    /**
     * Opens the screen of the dialled code in the given mode (0 view, 1 edit).
     */
    public void startSettingUI(int mode) {
        Intent i;
        if (mAction.equals(EpstBroadcastReceiver.EPST_ALL)) {
            i = new Intent(this, ListGroupsActivity.class);
        } else if (mAction.startsWith(EpstBroadcastReceiver.EPST_MSL)) {
            i = new Intent(this, ListProgramGActivity.class);
        } else if (mAction.equals(EpstBroadcastReceiver.EPST_DATA)
                && HtcFeatureList.FEATURE_HEP_DEVICE) {
            i = new Intent(this, HtcEPST.class);
        } else {
            i = new Intent(this, ListItemsActivity.class);
            String title = getGroupTitle();
            i.putExtra(ListItemsActivity.GROUP, new SettingGroup(title,
                    getText(getResources().getIdentifier(title, "string", getPackageName()))
                            .toString()));
        }
        i.putExtra("mode", mode);
        inNextBacking = true;
        startActivity(i);
        finish();
    }

    private String getGroupTitle() {
        if (mAction.equals(EpstBroadcastReceiver.EPST_RTN)) {
            return "epst_rtn";
        } else if (mAction.equals(EpstBroadcastReceiver.EPST_SCRTN)) {
            return "epst_scrtn";
        } else if (mAction.equals(EpstBroadcastReceiver.EPST_AKEY)) {
            return "epst_akey";
        } else if (mAction.equals(EpstBroadcastReceiver.EPST_PREV)) {
            return "epst_prev";
        } else if (mAction.equals(EpstBroadcastReceiver.EPST_PRL)) {
            return "epst_prl";
        } else if (mAction.equals(EpstBroadcastReceiver.EPST_VOCODE)) {
            return "epst_vocoder";
        } else if (mAction.startsWith(EpstBroadcastReceiver.EPST_OTKSL)) {
            return "epst_otksl";
        }
        return "epst_data";
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_PASSWORD:
                View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_password, null);
                EditText password = (EditText) view.findViewById(R.id.password_edit);
                password.addTextChangedListener(new PasswordWatcher(this));
                password.setOnKeyListener(new EnterKeyFilter(this));
                return new AlertDialog.Builder(this)
                        .setTitle(R.string.prompt_enter_password)
                        .setView(view)
                        .setPositiveButton(android.R.string.ok, new PasswordConfirmListener(this))
                        .setNegativeButton(android.R.string.cancel, new ActionTypeClickListener(this))
                        .setOnCancelListener(new ActionTypeCancelListener(this))
                        .create();
            case DIALOG_AUTHENTICATING:
                return createProgressDialog(this, R.string.verify_password_prompt);
            case DIALOG_WRONG_PASSWORD:
                return new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.prompt_wrong_password)
                        .setPositiveButton(android.R.string.ok, new ActionTypeClickListener(this))
                        .setOnCancelListener(new ActionTypeCancelListener(this))
                        .create();
            case DIALOG_TURNON_PHONE:
                Dialog turnOn = new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setView(LayoutInflater.from(this).inflate(R.layout.dialog_turnon_phone, null))
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
                turnOn.setOnDismissListener(new FinishOnDismissListener(this));
                return turnOn;
            case DIALOG_MODE:
                return new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setItems(sModeOptions.toArray(new String[sModeOptions.size()]),
                                new ModeSelectListener(this))
                        .setOnCancelListener(new EpstCancelFinishListener(this))
                        .create();
            case DIALOG_INITIATING:
                return createProgressDialog(this, R.string.initiating_prompt);
            case DIALOG_CLEAR_GPS:
                String message = mClearGPSSucceeded
                        ? getText(R.string.epst_gpscrlx) + "\n" + getText(R.string.prompt_reboot_1)
                                + " " + mRebootTime + " " + getText(R.string.prompt_reboot_2)
                        : getText(R.string.commit_change_failed).toString();
                return new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new RebootConfirmListener(this))
                        .setOnCancelListener(new EpstCancelFinishListener(this))
                        .create();
            default:
                return null;
        }
    }

    static Dialog createProgressDialog(Activity activity, int messageId) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getText(messageId));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
