package com.google.android.epst;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import standin.Device;

/**
 * Starts the program on the stand-in phone and uses it as the README says:
 * -Depst=CODE[,STEP...] dials the secret code, then each step picks a dialog item, types a
 * password where the dialog asks for one, presses OK or Cancel, picks a list row or a menu entry
 * (menu:TITLE) by its text, or gives an item a new value (ITEM=VALUE). -Depst.device=FILE presets
 * the DM agent. What opens is printed; after the last step, EPST.mRebootTime seconds pass, as
 * before the program's reboot request.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EpstStart {
    /**
     * This class does not extend EpstTestBase, so there is no per-test reset; the device comes
     * from the epst.device property instead.
     */
    private final PhoneUser user = new PhoneUser();
    /**
     * These hold what show() has already printed, so each call prints only new broadcasts, wipes
     * and toasts.
     */
    private String mLastToast;
    private int mBroadcasts;
    private int mWipes;

    @Test
    public void start() throws Exception {
        // With no property, the code is 786 and there are no further steps. Only the later steps
        // are trimmed.
        String[] steps = System.getProperty("epst", "786").split(",");
        Device.install(System.getProperty("epst.device"));
        System.out.println("> dial " + steps[0]);
        Activity opened = user.dial(steps[0]);
        // A null from dial means the code opened no screen.
        if (opened == null) {
            System.out.println("(nothing opens)");
            return;
        }
        show();
        for (int i = 1; i < steps.length; i++) {
            System.out.println("> " + steps[i]);
            act(steps[i].trim());
            // next() brings in the screen or dialog the step opened, so show() prints it.
            user.next();
            show();
        }
        System.out.println("> wait " + EPST.mRebootTime + " s");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(EPST.mRebootTime));
        user.settle();
        show();
    }

    /**
     * The checks run in a fixed order. A menu: prefix goes first, then any '=' makes an edit, then
     * a password dialog takes the text unless it is Cancel. A list dialog is then chosen from, any
     * other dialog is pressed, and with no dialog the step picks a list row. So "Cancel" on a
     * password dialog presses the negative button.
     */
    private void act(String step) {
        AlertDialog dialog = user.dialog();
        if (step.startsWith("menu:")) {
            user.menu(step.substring(5));
        } else if (step.contains("=")) {
            user.edit(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
        } else if (dialog != null && dialog.findViewById(R.id.password_edit) != null
                && !step.equals("Cancel")) {
            user.enterPassword(step);
        } else if (dialog != null && dialog.getListView() != null) {
            user.choose(step);
        } else if (dialog != null) {
            user.press(step.equals("Cancel") ? AlertDialog.BUTTON_NEGATIVE
                    : AlertDialog.BUTTON_POSITIVE);
        } else {
            user.pick(step);
        }
    }

    private void show() {
        Activity screen = user.current();
        // A screen that is finishing is not printed.
        if (screen != null && !screen.isFinishing()) {
            System.out.println("[" + screen.getClass().getSimpleName() + "] " + screen.getTitle());
            if (screen instanceof ListActivity) {
                for (String row : user.rows()) {
                    System.out.println("  " + row);
                }
            }
        }
        AlertDialog dialog = user.dialog();
        if (dialog != null) {
            ShadowAlertDialog shadow = shadowOf(dialog);
            System.out.println("(dialog) " + shadow.getTitle());
            // An empty message is skipped.
            if (shadow.getMessage() != null && shadow.getMessage().length() > 0) {
                System.out.println("  " + shadow.getMessage());
            }
            // Dialogs with a custom layout show their text in this view instead of the message.
            TextView text = (TextView) dialog.findViewById(R.id.text);
            if (text != null) {
                System.out.println("  " + text.getText());
            }
            if (dialog.getListView() != null) {
                for (CharSequence item : shadow.getItems()) {
                    System.out.println("  [" + item + "]");
                }
            }
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Continues from the count already printed, so each broadcast is listed once across calls.
        for (; mBroadcasts < sent.size(); mBroadcasts++) {
            System.out.println("(broadcast) " + sent.get(mBroadcasts).getAction());
        }
        for (; mWipes < Device.getMasterClears(); mWipes++) {
            System.out.println("(wipe) master clear");
        }
        String toast = user.toast();
        // A toast is printed only when its text differs from the last one printed, so the same
        // text twice in a row appears once.
        if (toast != null && !toast.equals(mLastToast)) {
            System.out.println("(toast) " + toast);
            mLastToast = toast;
        }
    }
}
