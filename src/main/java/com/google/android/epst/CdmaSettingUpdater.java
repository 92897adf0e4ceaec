/*
 * Connects the setting screens and the EPST activity to the Port singleton and to each item's
 * translator. Reads, writes and commits start on new threads, while password checks and GPS clears
 * are called directly. The results come back through this object's callback methods, which pass
 * them to whichever activity or observer was stored last. A caller must store its target by
 * calling getSettings, setSettingValue, setActivity, commitChange, anthenticate, anthenticateOTKSL
 * or clearGPS before the matching callback arrives.
 */
package com.google.android.epst;

@SuppressWarnings("unchecked")
public class CdmaSettingUpdater implements SettingValueUpdater {
  private SettingGroup mSettingGroup;
  private ListItemsActivity mItemsActivity;
  private CommitChangeObserver mCommitObserver;
  
  // from EPST
  private EPST mEpstActivity;

  public void getSettings(ListItemsActivity activity, final SettingGroup group) {
    mSettingGroup = group;
    mItemsActivity = activity;
    // Reads run off the calling thread. Each item's translator gets the item id and reports back
    // through update.
    new Thread() {
      public void run() {
        for (int i = 0; i < group.getSettingItems().size(); i++) {
          SettingItem item = mSettingGroup.getSettingItems().get(i);
          item.getTranslator().requestReadSettingValue(item.getId(), CdmaSettingUpdater.this);
        }
      }
      
    }.start();
  }

  public void update(int itemId, int status, String valueString) {
    // The result goes to the activity set by the latest getSettings, setSettingValue or
    // setActivity call.
    mItemsActivity.updateSettingValue(itemId, status, valueString);
  }

  public void setSettingValue(ListItemsActivity activity, final SettingItem item) {
    mItemsActivity = activity;
    new Thread() {
      public void run() {
        item.getTranslator().requestWriteSettingValue(item, CdmaSettingUpdater.this);
      }
      
    }.start();
  }

  public void updateAllSettings() {
    mItemsActivity.updateAllSettingValues();
  }

  public void commitChange(final CommitChangeObserver activity) {
	  mCommitObserver = activity;
	  new Thread() {
		  public void run() {
			  Port.getSingleton().Commit(CdmaSettingUpdater.this);
		  }

	  }.start();
  }
  
  public void updateCommitResult(int successTimes, int failedTimes) {
	  mCommitObserver.updateCommitResult(successTimes, failedTimes);
  }
  
  // show the return dialog
  private ListItemsActivity mAuthItemsActivity = null;
  public void returnDialog(String iMessage){
		// With no commit observer stored, the message goes to the current items activity, so
		// dialogs raised outside a commit still reach a screen.
		if(mCommitObserver == null){
			mCommitObserver = mItemsActivity;
		}
		mCommitObserver.returnDialog(iMessage);
  }
  
  // from EPST
  public void anthenticate(EPST activity, String aPW)
  {
      mEpstActivity = activity;

      Port.getSingleton().enterPassWord(this, aPW);
  }
  
  // input password and update list
  public void anthenticate(ListItemsActivity activity, String aPW)
  {
      mAuthItemsActivity = activity;

      Port.getSingleton().enterPassWord(this, aPW);
  }
  
  public void updateAuthResult(boolean aSucceeded)
  {
		// A pending list-screen authentication takes the result and is then cleared, so the next
		// result goes to the EPST activity instead.
		if(mAuthItemsActivity == null){
			mEpstActivity.authenticateResult(aSucceeded);
		}else{
			mAuthItemsActivity.authenticateResult(aSucceeded);
			mAuthItemsActivity = null;
		}
  }
  
  // from EPST
  public void anthenticateOTKSL(EPST activity, String aPW)
  {
      mEpstActivity = activity;

      Port.getSingleton().enterOTKSLPassWord(this, aPW);
  }

  public void updateOTKSLAuthResult(boolean aSucceeded)
  {
      // OTKSL results always go to the EPST activity stored by anthenticateOTKSL.
      mEpstActivity.authenticateResult(aSucceeded);
  }
  
  // from EPST
  public void clearGPS(EPST activity)
  {
      mEpstActivity = activity;

      Port.getSingleton().clearGPS(this);
  }
  
  public void updateClearGPSResult(boolean aSucceeded)
  {
      mEpstActivity.clearGPSResult(aSucceeded);
  }
  
  /**
   * This method is added to set the active activty for this updator.
   */
  public void setActivity(ListItemsActivity activity) {
	  mItemsActivity = activity;
  }
  
  public void showRebootPrompt() {
      mItemsActivity.showRebootPrompt();
  }
  
}
