/*
 * Fills one file row of a SimpleAdapter from a File: its name, its parent folder and its size in
 * bytes. The name is shown as checked when the file's absolute path equals the path the file
 * browser reports as selected.
 */
package com.google.android.epst;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;

//add for file browser
class CheckedItemViewBinder implements SimpleAdapter.ViewBinder {
	
	private FileBrowserActivity mActivity;

	public CheckedItemViewBinder(FileBrowserActivity activity) {
		mActivity = activity;
	}

	public boolean setViewValue(View view, Object data,
			String textRepresentation) {
		File file = (File) data;
        
        CheckedTextView file_name = (CheckedTextView) view.findViewById(R.id.file_name);
        file_name.setText(file.getName());
        
        TextView file_path = (TextView) view.findViewById(R.id.file_path);
        file_path.setText(file.getParent());
        
        TextView file_size = (TextView) view.findViewById(R.id.file_size);
        file_size.setText(String.valueOf(file.length()));
        if (mActivity.getSelectedFileName() != null
				&& file.getAbsolutePath().equals(
						mActivity.getSelectedFileName())) {
			file_name.setChecked(true);
		} else {
			file_name.setChecked(false);
		}
		// Returning true tells SimpleAdapter that the view is bound, so it skips its own binding.
		return true;
	}
}
