package com.google.android.epst;

/**
 * Receives commit progress as successful versus attempted writes.
 */
public interface CommitChangeObserver {
	public void updateCommitResult(int successTimes, int totalTimes);
	// show return dialog
	public void returnDialog(String iMessage);
}
