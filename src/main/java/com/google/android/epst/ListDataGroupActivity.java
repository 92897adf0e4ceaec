package com.google.android.epst;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

/**
 * Lists the data groups; started from the data main menu with the entry's title as QUICK, it opens
 * that group at once. Its menu commits the changes and restores the data profile.
 */
public class ListDataGroupActivity extends ListGroupsActivity {

    public static final String QUICK = "QUICK";
    private static final int DIALOG_CONFIRM_RESTORE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String quick = getIntent().getStringExtra(QUICK);
        if (quick != null) {
            for (SettingGroup group : getSettingGroups()) {
                if (group.getName().equals(quick)) {
                    startItemListActivity(group);
                    break;
                }
            }
        }
    }

    @Override
    protected List<SettingGroup> getGroupTitles() {
        return Utility.getSingleton().getDataGroupTitles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mMode == 1) {
            getMenuInflater().inflate(R.menu.data_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.data_commit_change) {
            commitChange();
            return true;
        } else if (item.getItemId() == R.id.data_restore) {
            showDialog(DIALOG_CONFIRM_RESTORE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected DialogInterface.OnClickListener getRebootListener() {
        return new ListDataGroupActivityRebootListener(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id != DIALOG_CONFIRM_RESTORE) {
            return super.onCreateDialog(id);
        }
        return new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.prompt_restore_device)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        restore();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The restore chain ends in showRebootPrompt, or in returnDialog on a timeout.
     */
    private void restore() {
        SettingValueUpdater updater = new CdmaSettingUpdater() {
            public void showRebootPrompt() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        removeDialog(DIALOG_COMMIT_PROGRESS);
                        showDialog(DIALOG_PROMPT_REBOOT);
                    }
                });
            }

            public void returnDialog(String iMessage) {
                ListDataGroupActivity.this.returnDialog(iMessage);
            }
        };
        Port.getSingleton().setUpdater(updater);
        Port.getSingleton().setTempUpdater(updater);
        showDialog(DIALOG_COMMIT_PROGRESS);
        Port.getSingleton().executeRestore();
    }
}
