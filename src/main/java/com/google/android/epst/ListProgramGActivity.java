/*
 * Lists program setting groups fetched from the shared utility, hiding the security group unless
 * the intent's mode extra is 1. Tapping a row opens the items screen for that group with the same
 * mode and waits for a result. In mode 1 the options menu offers commit: a new updater commits
 * changes with this activity as its observer, and a progress dialog is shown. The observer
 * callbacks post to the UI thread, close that dialog, toast the outcome and, except for the
 * no-change code, ask for a reboot. The group cache and the progress dialog are static, so all
 * instances share them.
 */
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

public class ListProgramGActivity extends ListActivity implements CommitChangeObserver {

    private static final String LOG_TAG = "ListProgramGActivity";
    public static final String GROUP = "group";
    private static final int DIALOG_COMMIT_PROGRESS = 1;
    private static final int DIALOG_PROMPT_REBOOT = 2;
    private static final int ACTIVITY_LIST_ITEMS = 1;
    /**
     * Static, so a progress dialog left over from an earlier instance is dismissed when
     * onCreateDialog builds a new one.
     */
    private static HtcProgressDialog mProgressDialog;
    /**
     * Stays 0 unless the intent carries a "mode" extra. Only the value 1 changes behaviour here:
     * it shows the security group and the commit menu.
     */
    private int mMode = 0;
    
    /* a cached copy of the title list */
    private static List<SettingGroup> mSettingGroups = new ArrayList<SettingGroup>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMode = getIntent().getIntExtra("mode", 0);
        setListAdapter(new SimpleAdapter(this, getData(),
                android.R.layout.simple_list_item_1,
                new String[] {GROUP},
                new int[] {android.R.id.text1}));
        setTitle(getText(R.string.app_name));
    }

    /**
     * Builds one map per group, keyed by GROUP and holding the group's display name, for the
     * SimpleAdapter. The cached list is replaced with the fetched list, which is then pruned in
     * place. Afterwards each cached position matches a row, and startItemListActivity relies on
     * this.
     */
    private List<Map<String, String>> getData() {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        try {
            mSettingGroups = Utility.getSingleton().getProgramGroupTitles();
            for (int i=0; i<mSettingGroups.size();i++){
                // the security group is only listed in mode 1
                if(mSettingGroups.get(i).getTitleIdString().equals("g_08_security") && mMode != 1) {
                    mSettingGroups.remove(i);
                    i--;
                    continue;
                }
                Map<String, String> title = new HashMap<String, String>();
                title.put(GROUP, mSettingGroups.get(i).getName());
                data.add(title);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return data;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        startItemListActivity(position);
    }

    private void startItemListActivity(int position) {
        Intent i = new Intent(this, ListItemsActivity.class);
        // position indexes the pruned cache, so it refers to the same group as the tapped row. The
        // whole group object travels as an extra.
        i.putExtra(GROUP, mSettingGroups.get(position));
        i.putExtra("mode", mMode);
        startActivityForResult(i, ACTIVITY_LIST_ITEMS);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Outside mode 1 nothing is inflated, so commit cannot be chosen from the menu.
        if(mMode == 1)
            getMenuInflater().inflate(R.menu.epst_menu, menu);
        return true;
    };
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case R.id.menu_commit_change:
                // This activity is passed in as the observer. The updater's result comes back
                // through returnDialog or updateCommitResult, and both remove the progress dialog
                // shown on the next line.
                new CdmaSettingUpdater().commitChange(this);
                showDialog(DIALOG_COMMIT_PROGRESS);
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    };
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_COMMIT_PROGRESS:
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = new HtcProgressDialog(this);
                mProgressDialog.setMessage(getText(R.string.commit_change_prompt));
                mProgressDialog.setIndeterminate(true);
                // Not cancelable, so the dialog stays on screen until a result callback removes
                // it.
                mProgressDialog.setCancelable(false);
                dialog = mProgressDialog;
                break;
            case DIALOG_PROMPT_REBOOT:
                // Confirming reboots through the shared port and closes this screen. There is no
                // negative button.
                dialog = new HtcAlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.app_name)
                .setMessage(R.string.prompt_reboot_device)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Port.getSingleton().PortRebootDevice();
                        finish();
                    }
                })
                .create();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }
    
    @Override
    public void returnDialog(final String iMessage) {
    	// runOnUiThread lets the callback arrive from any thread while the dialog and toast work
    	// still runs on the UI thread.
    	runOnUiThread(new Runnable(){
			public void run() {
				// removeDialog drops the cached dialog rather than only hiding it, so the next
				// commit makes onCreateDialog build a fresh progress dialog.
				removeDialog(DIALOG_COMMIT_PROGRESS);
				Toast.makeText(ListProgramGActivity.this, iMessage, Toast.LENGTH_LONG).show();
			}
    	});
    }    

    public void updateCommitResult(final int successCount, final int failedCount) {
    	runOnUiThread(new Runnable(){
			public void run() {
				removeDialog(DIALOG_COMMIT_PROGRESS);
		        // -1 for both counts means there was nothing to commit: only a toast is shown,
		        // with no reboot prompt.
		        if (successCount == -1 && failedCount == -1) {
		            Toast.makeText(ListProgramGActivity.this, R.string.commit_change_no_change, Toast.LENGTH_LONG).show();
		        } else {
		            // Outcome by counts: 0/0 means no change, 0/n failed, n/0 success, n/m
		            // partial. For example, successCount 3 and failedCount 1 shows partial
		            // success.
		            if (successCount == 0) {
		                if (failedCount == 0) {
		                    Toast.makeText(ListProgramGActivity.this, R.string.commit_change_no_change, Toast.LENGTH_LONG).show();
		                } else {
		                    Toast.makeText(ListProgramGActivity.this, R.string.commit_change_failed, Toast.LENGTH_LONG).show();
		                }
		            } else {
		                if (failedCount == 0) {
		                    Toast.makeText(ListProgramGActivity.this, R.string.commit_change_success, Toast.LENGTH_LONG).show();
		                } else {
		                    Toast.makeText(ListProgramGActivity.this, R.string.commit_change_partial_success, Toast.LENGTH_LONG).show();                    
		                }
		            }
		            // Reached for every pair except -1/-1, including 0/0 and all-failed results.
		            showDialog(DIALOG_PROMPT_REBOOT);
		        }
			}
    	});
    }    
}
