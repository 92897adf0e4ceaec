package com.google.android.epst;

/**
 * Receives commit progress as the counts of successful and failed writes.
 */
public interface CommitChangeObserver {
	public void updateCommitResult(int successTimes, int failedTimes);
	// show return dialog
	public void returnDialog(String iMessage);
}
