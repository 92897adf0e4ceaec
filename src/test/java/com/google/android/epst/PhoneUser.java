package com.google.android.epst;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.widget.ListAdapter;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the program as a user of the phone does: dials a secret code, answers dialogs, picks
 * list rows, and reads what the screen shows.
 */
public class PhoneUser {
    /**
     * The screen the user is on; null until a dial or next() starts one.
     */
    private Activity mCurrent;
    /**
     * Screens under the current one, the nearest last; back() skips those that have finished.
     */
    private final List<Activity> mBackStack = new ArrayList<Activity>();

    /**
     * Sends the dialled code to the receiver that the manifest registers for secret codes, as the
     * dialer does, and starts what it opens.
     */
    public Activity dial(String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent secretCode = new Intent("android.provider.Telephony.SECRET_CODE",
                Uri.parse("android_secret_code://cdma" + code));
        // Only the action is matched, not the filter's scheme or host, so every secret-code
        // receiver gets every code and must ignore the ones that are not its own.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(secretCode.getAction())) {
                // Called straight on this thread with the application as context; what it starts
                // is queued on the application, where next() looks first.
                receiver.broadcastReceiver.onReceive(app, secretCode);
            }
        }
        return next();
    }

    /**
     * Runs the main thread until it and the program's worker threads have been quiet for a while,
     * letting the short delays pass (the radio's report); timeouts are not reached.
     */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // Returns only after 300 ms of real time in which the main looper had nothing to run; any
        // work it runs starts the count again.
        while (quiet < 300) {
            if (!main.isIdle()) {
                main.idle();
                quiet = 0;
                continue;
            }
            try {
                // Real sleep, so the program's worker threads get to run and post to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, possibly with work still pending.
                return;
            }
            quiet += 10;
            // Each time a quiet stretch reaches 150 ms, the main looper's clock moves 600 ms on,
            // so short delayed posts run; a longer delay is reached only if such steps add up to
            // it.
            if (quiet == 150) {
                main.idleFor(Duration.ofMillis(600));
            }
        }
    }

    /**
     * Starts the activities that were asked for, if any, and makes the last the current screen.
     */
    public Activity next() {
        settle();
        // Starts made by the receiver are queued on the application, starts made by a screen on
        // that screen, so both are checked.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null && mCurrent != null) {
            started = shadowOf(mCurrent).getNextStartedActivity();
        }
        // A start with no explicit component gives null, as no start does, and leaves the current
        // screen as it is.
        if (started == null || started.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (mCurrent != null) {
                mBackStack.add(mCurrent);
            }
            // setup() takes the new screen through create, start and resume before it becomes
            // current.
            mCurrent = Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        // what this screen opens at once opens too
        Activity further = next();
        return further != null ? further : mCurrent;
    }

    /**
     * Leaves the current screen for the one under it that is still open.
     */
    public Activity back() {
        // Needs a current screen. If none is left under it, or all have finished, mCurrent ends on
        // a finished one.
        mCurrent.finish();
        while (!mBackStack.isEmpty()) {
            mCurrent = mBackStack.remove(mBackStack.size() - 1);
            if (!mCurrent.isFinishing()) {
                break;
            }
        }
        settle();
        return mCurrent;
    }

    public Activity current() {
        return mCurrent;
    }

    public AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts: a progress dialog, or one that was dismissed, gives null
        // even if an older alert still shows.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * The texts of the rows of the current list screen, each "name: value" where it has a value, or
     * the entries of the current menu screen, a checkbox's with its state ("name: on").
     */
    public List<String> rows() {
        List<String> rows = new ArrayList<String>();
        // The current screen must be a ListActivity; any other throws ClassCastException.
        ListView list = ((android.app.ListActivity) mCurrent).getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Checked before Preference, which a two-state preference also is, so a checkbox keeps
            // its state in its row.
            if (adapter.getItem(i) instanceof TwoStatePreference) {
                TwoStatePreference box = (TwoStatePreference) adapter.getItem(i);
                rows.add(box.getTitle() + (box.isChecked() ? ": on" : ": off"));
                continue;
            }
            if (adapter.getItem(i) instanceof Preference) {
                rows.add(String.valueOf(((Preference) adapter.getItem(i)).getTitle()));
                continue;
            }
            // Other rows are built afresh from the adapter; a row without text2 reads as its name
            // alone, and one without text1 throws.
            android.view.View row = adapter.getView(i, null, list);
            TextView name = (TextView) row.findViewById(android.R.id.text1);
            TextView value = (TextView) row.findViewById(android.R.id.text2);
            rows.add(value == null ? name.getText().toString()
                    : name.getText() + ": " + value.getText());
        }
        return rows;
    }

    /**
     * Picks the item of the open dialog that reads label.
     */
    public void choose(String label) {
        AlertDialog dialog = dialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(label)) {
                shadowOf(dialog).clickOnItem(i);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no item " + label);
    }

    /**
     * Types into the open dialog's password field and confirms.
     */
    public void enterPassword(String password) {
        AlertDialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.password_edit)).setText(password);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    public void press(int button) {
        dialog().getButton(button).performClick();
        settle();
    }

    public String message() {
        AlertDialog dialog = dialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Picks the entry of the current menu screen, or the row of the current list, that reads
     * label (or, for an item, starts with it) and goes where it leads.
     */
    public Activity pick(String label) {
        List<String> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            // The ": " keeps label "NAM" from matching a row "NAM Settings"; a row that only
            // starts with the label must have a value after it.
            if (rows.get(i).equals(label) || rows.get(i).startsWith(label + ": ")) {
                // a menu screen's rows are its entries, as its list shows them
                ListView list = ((android.app.ListActivity) mCurrent).getListView();
                // Row i is adapter position i, since rows() makes one entry per position; the
                // position is passed as the id too.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return goOn();
            }
        }
        throw new IllegalArgumentException("no row " + label + " in " + rows);
    }

    private Activity goOn() {
        settle();
        Activity next = next();
        // When nothing was started (a dialog opened, say), the current screen stays.
        return next == null ? mCurrent : next;
    }

    /**
     * Opens the editor of the item that reads label and enters value: the option of that name,
     * the parts of an IP address or SID/NID, or the text; then confirms.
     */
    public void edit(String label, String value) {
        // Kept before pick, which makes the file browser current when the item opens it.
        Activity list = mCurrent;
        if (pick(label) instanceof FileBrowserActivity) {
            chooseFile(list, value);
            return;
        }
        AlertDialog editor = dialog();
        Spinner options = (Spinner) editor.findViewById(R.id.setting_options);
        if (options != null) {
            for (int i = 0; i < options.getCount(); i++) {
                // A value that matches no option leaves the spinner's selection unchanged, without
                // error.
                if (options.getItemAtPosition(i).toString().equals(value)) {
                    options.setSelection(i);
                }
            }
        } else {
            int[] fields = editor.findViewById(R.id.ip1) != null
                    ? new int[] {R.id.ip1, R.id.ip2, R.id.ip3, R.id.ip4}
                    : editor.findViewById(R.id.sid) != null ? new int[] {R.id.sid, R.id.nid}
                    : new int[] {R.id.item_value};
            String[] parts = fields.length == 1 ? new String[] {value} : value.split("[./]");
            for (int i = 0; i < fields.length; i++) {
                ((TextView) editor.findViewById(fields[i])).setText(parts[i]);
            }
        }
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Types the file's path into the open file browser, confirms, and hands the browser's result
     * back to the list that asked for it.
     */
    private void chooseFile(Activity list, String path) {
        Activity browser = mCurrent;
        ((TextView) browser.findViewById(R.id.selected_file_name)).setText(path);
        browser.findViewById(R.id.btn_ok).performClick();
        // The result is handed over by hand; receiveResult finds the request by the intent that
        // started the browser.
        shadowOf(list).receiveResult(browser.getIntent(), shadowOf(browser).getResultCode(),
                shadowOf(browser).getResultIntent());
        // The list becomes current again directly; back() is not used.
        mCurrent = list;
        settle();
    }

    /**
     * Picks the entry of the current screen's menu that reads title.
     */
    public void menu(String title) {
        // Built afresh on each call from onCreateOptionsMenu alone; onPrepareOptionsMenu is not
        // called, so entries it would hide or change appear as created.
        Menu menu = new RoboMenu(mCurrent);
        mCurrent.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                mCurrent.onOptionsItemSelected(menu.getItem(i));
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no menu entry " + title);
    }

    public String toast() {
        // The latest toast of the whole test, which may come from an earlier step.
        return ShadowToast.getTextOfLatestToast();
    }
}
