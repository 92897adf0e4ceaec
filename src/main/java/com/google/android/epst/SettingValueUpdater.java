/*
 * Callback interface that Port calls with results. Auth results, commit counts and dialogs go to
 * the updater stored by enterPassWord, setUpdater or Commit. GPS clear results, OTKSL results and
 * reboot prompts go to the one stored by clearGPS, enterOTKSLPassWord or setTempUpdater.
 */
package com.google.android.epst;

/**
 * Interface will be implemented by the view side.
 */
public interface SettingValueUpdater {
	public void anthenticate(EPST activity, String password);
	
	public void anthenticate(ListItemsActivity activity, String password);
	
	public void anthenticateOTKSL(EPST activity, String password);
    
    public void getSettings(ListItemsActivity activity, SettingGroup group);
    
    public void setSettingValue(ListItemsActivity activity, SettingItem item);
    
    public void commitChange(CommitChangeObserver commitChangeObserver);

    public void update(int itemId, int status, String valueString);
    
    public void updateAllSettings();
    
    public void updateAuthResult(boolean success);
    
    public void updateCommitResult(int successNum, int failedNum);
    
    public void showRebootPrompt();
    
    public void returnDialog(String iMessage);

    public void setActivity(ListItemsActivity activity);

	public void clearGPS(EPST epst);
	
	public void updateClearGPSResult(boolean success);
	
	public void updateOTKSLAuthResult(boolean success);
}
