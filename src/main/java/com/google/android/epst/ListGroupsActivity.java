package com.google.android.epst;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.htc.app.HtcProgressDialog;
import com.htc.widget.HtcAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the setting groups and commits changed settings; mode 1 also shows the security group and
 * the commit menu.
 */
public class ListGroupsActivity extends ListActivity implements CommitChangeObserver {

    private static final String LOG_TAG = "ListGroupsActivity";
    public static final String GROUP = "group";
    protected static final int DIALOG_COMMIT_PROGRESS = 1;
    protected static final int DIALOG_PROMPT_REBOOT = 2;
    private static final int ACTIVITY_LIST_ITEMS = 1;
    private HtcProgressDialog mProgressDialog;
    protected int mMode = 0;

    /* the groups of the list rows */
    private List<SettingGroup> mSettingGroups = new ArrayList<SettingGroup>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMode = getIntent().getIntExtra("mode", 0);
        setListAdapter(new SimpleAdapter(this, getData(),
                R.layout.simple_list_item_1,
                new String[] {GROUP},
                new int[] {android.R.id.text1}));
        setTitle(getText(R.string.app_name));
    }

    /**
     * The groups this screen lists.
     */
    protected List<SettingGroup> getGroupTitles() {
        return Utility.getSingleton().getGroupTitles();
    }

    private List<Map<String, String>> getData() {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        mSettingGroups = new ArrayList<SettingGroup>(getGroupTitles());
        for (int i = 0; i < mSettingGroups.size(); i++) {
            // the security group is only listed in mode 1
            if (mSettingGroups.get(i).getTitleIdString().equals("g_08_security") && mMode != 1) {
                mSettingGroups.remove(i);
                i--;
                continue;
            }
            Map<String, String> title = new HashMap<String, String>();
            title.put(GROUP, mSettingGroups.get(i).getName());
            data.add(title);
        }
        return data;
    }

    protected List<SettingGroup> getSettingGroups() {
        return mSettingGroups;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        startItemListActivity(mSettingGroups.get(position));
    }

    protected void startItemListActivity(SettingGroup group) {
        Intent i = new Intent(this, ListItemsActivity.class);
        i.putExtra(GROUP, group);
        i.putExtra("mode", mMode);
        startActivityForResult(i, ACTIVITY_LIST_ITEMS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (mMode == 1) {
            getMenuInflater().inflate(R.menu.epst_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit_change) {
            commitChange();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void commitChange() {
        // The result arrives through updateCommitResult or returnDialog.
        new CdmaSettingUpdater().commitChange(this);
        showDialog(DIALOG_COMMIT_PROGRESS);
    }

    protected DialogInterface.OnClickListener getRebootListener() {
        return new ListGroupsActivityRebootListener(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_COMMIT_PROGRESS:
                mProgressDialog = new HtcProgressDialog(this);
                mProgressDialog.setMessage(getText(R.string.commit_change_prompt));
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(false);
                return mProgressDialog;
            case DIALOG_PROMPT_REBOOT:
                return new HtcAlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.prompt_reboot_device)
                        .setPositiveButton(android.R.string.ok, getRebootListener())
                        .create();
            default:
                return null;
        }
    }

    /**
     * The text that reports a commit of successCount good and failedCount failed writes.
     */
    static int commitResultText(int successCount, int failedCount) {
        if (successCount <= 0) {
            return failedCount <= 0 ? R.string.commit_change_no_change
                    : R.string.commit_change_failed;
        }
        return failedCount == 0 ? R.string.commit_change_success
                : R.string.commit_change_partial_success;
    }

    public void returnDialog(final String iMessage) {
        runOnUiThread(new Runnable() {
            public void run() {
                removeDialog(DIALOG_COMMIT_PROGRESS);
                Toast.makeText(ListGroupsActivity.this, iMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Both counts -1 means nothing was sent; otherwise a toast reports the outcome and the reboot
     * prompt follows.
     */
    public void updateCommitResult(final int successCount, final int failedCount) {
        runOnUiThread(new Runnable() {
            public void run() {
                removeDialog(DIALOG_COMMIT_PROGRESS);
                Log.i(LOG_TAG, "commit result:" + successCount + "/" + failedCount);
                Toast.makeText(ListGroupsActivity.this,
                        commitResultText(successCount, failedCount), Toast.LENGTH_LONG).show();
                if (successCount != -1 || failedCount != -1) {
                    showDialog(DIALOG_PROMPT_REBOOT);
                }
            }
        });
    }
}
