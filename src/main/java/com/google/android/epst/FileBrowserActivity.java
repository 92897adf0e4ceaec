/*
 * A file picker that scans chosen folders for matching files and returns the chosen path to its
 * caller. onResume reads the "BROWSER" extra to pick PRL or ERI mode and builds the root-folder
 * and extension lists. It then inflates the layout and calls populateFields, which wires both
 * spinners, the file list and the OK and Cancel buttons. Changing either spinner rescans through
 * getFileList and rebuilds the list adapter. Lists and selections live in static fields, so they
 * are shared by every instance of the activity and outlive it.
 */
package com.google.android.epst;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileBrowserActivity extends Activity {	

    public static final String KEY_PATH = "KEY_PATH";    
    public static final String KEY_EXT = "KEY_EXT";
	public static final String KEY_SELECTED_FILE = "KEY_SELECTED_FILE";
	/**
	 * Marker root rather than a real folder: getFileList checks for this path and then scans every
	 * other root in pathArrayList instead.
	 */
	private static final String ALL_FOLDERS_PATH = "/*/";
	private static final String PHONE_DATA_PATH = "/data/data/com.android.phone/";
	private static final String SDCARD_PATH = "/sdcard/";	
	private static final String VIEW_MAP_KEY = "ITEM";			
	/**
	 * Static state is rebuilt on each use: getPathList clears pathArrayList, onResume clears
	 * extArrayList, and getFileList replaces fileList.
	 */
	private static List<File> fileList = new ArrayList<File>();
	private static List<FilePath> pathArrayList = new ArrayList<FilePath>();   
	private static List<FileExt> extArrayList = new ArrayList<FileExt>();
	private static FilePath selectedFilePath;
	private static FileExt selectedFileExt;
    private static EditText fileNameEdit;
    /**
     * Because this is static and survives across launches, onResume reads the KEY_SELECTED_FILE
     * extra only while it is still null.
     */
    private static String selectedFileName;
    private static ListView fileListView;
    /**
     * Holds PRL_TYPE or ERI_TYPE and chooses which extension label onResume puts first in the
     * extension spinner.
     */
    private static int gFile_Browser_Type = 0;
    private String LOG_TAG = "FileBrowserActivity";
    
    public static final int GET_FILE = 0;
    private static final String PRL_EXT = ".prl";
	private static final String ERI_EXT = ".bin";    
    private static final String ALL_EXT = "";
       
    private int PRL_TYPE = 0;
    private int ERI_TYPE = 1;
       
    /**
     * Stays .prl when the "BROWSER" extra matches neither menu string, because onResume then only
     * logs.
     */
    private String EXT_FILE = PRL_EXT;
    /**
     * Rebuilds the roots list in a fixed order: entry 0 is always the all-folders marker, then the
     * phone data folder, then the SD card. getFileList depends on the marker being at index 0.
     */
    private void getPathList() {    	
    	if (pathArrayList.size() > 0) {    
    		pathArrayList.clear();
    	}
    	
    	pathArrayList.add(new FilePath(getText(R.string.option_allfolders).toString(), ALL_FOLDERS_PATH));		    	
    	pathArrayList.add(new FilePath(getText(R.string.option_phone_path).toString(), PHONE_DATA_PATH));
    	
    	File sdfile=new File(SDCARD_PATH);
    	// The SD card root is listed only when it can be read, so the list holds two or three
    	// entries.
    	if(sdfile.canRead()){
    		pathArrayList.add(new FilePath(getText(R.string.option_sdcard).toString(), SDCARD_PATH));        			
    	}
    }  
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
    
	@Override
	protected void onResume() {
		
		super.onResume();

		String value = this.getIntent().getStringExtra("BROWSER");
				
		if(value.equals(getText(R.string.g_item_i_updateeri))){		
			gFile_Browser_Type = ERI_TYPE;
			EXT_FILE = ERI_EXT;
		}else if (value.equals(getText(R.string.g_item_i_update_prl))){
			gFile_Browser_Type = PRL_TYPE;
			EXT_FILE = PRL_EXT;			
		}else{
			Log.e(LOG_TAG, "No support type!!");
		}

		Log.e(LOG_TAG,"value:" + value + " EXT_FILE:" + EXT_FILE + " gFile_Browser_Type:" + gFile_Browser_Type);
						
    	getPathList(); 
    	extArrayList.clear();
    	// Index 0 holds the mode-specific extension and index 1 the all-files entry;
    	// setupFileExtSpinner starts on index 0.
    	extArrayList.add(new FileExt(gFile_Browser_Type ==PRL_TYPE ? getText(R.string.option_prl_ext).toString() : getText(R.string.option_eri_ext).toString(), EXT_FILE));    	    	
    	extArrayList.add(new FileExt(getText(R.string.option_all_ext).toString(), ALL_EXT));
		
    	if(selectedFileName == null)
        	selectedFileName =	this.getIntent().getStringExtra(KEY_SELECTED_FILE);
	     
    	// The layout must be inflated before populateFields, since every findViewById there looks
    	// up views in it.
    	setContentView(R.layout.file_explorer); 		
		populateFields();
	}
	
	// Id of the folder-scan progress dialog
	private final int PROGREE_DIALOG_ID = 1;
	
	private ProgressDialog mSearchDialog = null;
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id) {
		case PROGREE_DIALOG_ID:
			if (mSearchDialog != null) {
				mSearchDialog.dismiss();
			}
			
			mSearchDialog = new ProgressDialog(this);
         	mSearchDialog.setMessage(getText(R.string.option_scan_folder));
         	mSearchDialog.setIndeterminate(true);
         	mSearchDialog.setCancelable(false);
         	
         	dialog = mSearchDialog;
         	break;
		default:
			dialog = null;
			break;
		}
		return dialog;		
	}
	
	/**
	 * removeDialog drops the cached dialog, so the next request for this id goes through
	 * onCreateDialog again.
	 */
	public void removePDialog() {
		removeDialog(PROGREE_DIALOG_ID);
	}
	/**
	 * Order matters: the spinner setups set selectedFilePath and selectedFileExt, which
	 * getFileList reads before the list view is built from fileList.
	 */
	private void populateFields() {		
		setupFilePathSpinner();
		setupFileExtSpinner();
		getFileList();
		setupFileListView();			
		
		fileNameEdit = (EditText) findViewById(R.id.selected_file_name);
		fileNameEdit.setText(selectedFileName);
		Button okBtn = (Button) findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {				
				selectedFileName = fileNameEdit.getText().toString();				
				// The result carries the typed or clicked path as the Intent action, not as an
				// extra, so callers must read it from the action.
				setResult(RESULT_OK, (new Intent()).setAction(selectedFileName));
				finish();
			}
		});			
		
		Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {				
				setResult(RESULT_CANCELED, null);
				finish();
			}
		});
			
	}	    
	/**
	 * Wraps each File in a one-entry map under VIEW_MAP_KEY because SimpleAdapter binds from maps.
	 * Entries keep fileList order.
	 */
	private List<HashMap<String, File>> getViewMap() {
    	List<HashMap<String, File>> result = new ArrayList<HashMap<String,File>>();

    	for(int i=0; i<fileList.size(); i++) {
    		HashMap<String, File> item = new HashMap<String, File>();
    		item.put(VIEW_MAP_KEY, fileList.get(i));
    		result.add(item);
    	}
    	return result;
    }
	/**
	 * Builds a new adapter on every rescan. List positions equal fileList indices, which the click
	 * handler relies on to find the file.
	 */
	private void setupFileListView() {
    	final List<HashMap<String, File>> items = getViewMap();
    	SimpleAdapter adapter = new SimpleAdapter(this, items,
    			R.layout.file_list_item_single_choice,
    			new String[] {VIEW_MAP_KEY}, new int[] {R.id.file_item});
    	adapter.setViewBinder(new CheckedItemViewBinder(this));
    	fileListView = (ListView) findViewById(R.id.file_list);
    	fileListView.setItemsCanFocus(false);
    	fileListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    	fileListView.setAdapter(adapter);
    	fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view,
    				int position, long id) {

    			File selectedFile = fileList.get(position);
    			// A click copies the absolute path into the edit box. OK returns the box text, so
    			// typed edits made after a click still win.
    			selectedFileName = selectedFile.getAbsolutePath();
    			fileNameEdit.setText(selectedFileName);
    			parent.invalidate();
    		}
    	});
    }   
	/**
	 * Rebuilds the roots and starts on index 0, the all-folders marker. Choosing another root
	 * rescans with the current extension.
	 */
	private void setupFilePathSpinner() {
    	Spinner filePath = (Spinner) findViewById(R.id.file_path);    	
		getPathList();

    	List<String> pathes = new ArrayList<String>();
    	for (FilePath path : pathArrayList) {
    		pathes.add(path.getName());
    	}
    	ArrayAdapter<String> filePathAdapter = new ArrayAdapter<String>(this,
    			android.R.layout.simple_spinner_item, pathes);
    	filePathAdapter.setDropDownViewResource(
    			android.R.layout.simple_spinner_dropdown_item);
    	filePath.setAdapter(filePathAdapter);
    	selectedFilePath = pathArrayList.get(0);
    	filePath.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		public void onItemSelected(AdapterView<?> parent, View view,
    				int position, long id) {
    			selectedFilePath = pathArrayList.get(position);
    			getFileList();
    			setupFileListView();
    		}
    		public void onNothingSelected(AdapterView<?> arg0) {
    		}
    	});
    }
	private void setupFileExtSpinner() {
    	Spinner fileExt = (Spinner) findViewById(R.id.file_ext);
    	List<String> exts = new ArrayList<String>();
    	for (FileExt ext : extArrayList) {
    		exts.add(ext.getName());
    	}
    	ArrayAdapter<String> fileExtAdapter = new ArrayAdapter<String>(this,
    			android.R.layout.simple_spinner_item, exts);
    	fileExtAdapter.setDropDownViewResource(
    			android.R.layout.simple_spinner_dropdown_item);
    	fileExt.setAdapter(fileExtAdapter);
    	// Picking an extension rescans the current root, so both spinners together decide the file
    	// list.
    	selectedFileExt = extArrayList.get(0);
    	fileExt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		public void onItemSelected(AdapterView<?> parent, View view,
    				int position, long id) {
    			selectedFileExt = extArrayList.get(position);
    			getFileList();
    			setupFileListView();
    		}
    		public void onNothingSelected(AdapterView<?> arg0) {
    		}
    	});
    }

    /**
     * Replaces fileList with a new list. In all-folders mode the loop starts at 1 to skip the
     * marker. For example, roots [all, phone, sdcard] scan phone and then sdcard, in that order.
     */
    private void getFileList() {
    	if (fileList.size() > 0) {
    		fileList.clear();
    	}
    	fileList = new ArrayList<File>();    	
    	if (selectedFilePath.getPath().equals(ALL_FOLDERS_PATH)) {
    		for (int i=1; i<pathArrayList.size(); i++) {    			
    			fileList.addAll(findFiles(pathArrayList.get(i).getPath(), 
    					selectedFileExt.getExt()));
    		}
    	} else {    		
    		fileList.addAll(findFiles(selectedFilePath.getPath(), 
    				selectedFileExt.getExt()));
    	}
    }
	
	/**
	 * Builds an ExtFilter for the given extension and collects matches under the path, depth
	 * first.
	 */
	private List<File> findFiles(String path, String ext) {
		List<File> ret = new ArrayList<File>();		
		File files = new File(path);
		ExtFilter filter = new ExtFilter(ext, false);
		scanFolder(files, filter, ret);	   	
		return ret;
	}
	
	/**
	 * Depth-first walk that skips names starting with '.'. The first pass adds the filtered plain
	 * files. The second pass lists the folder again without the filter, so recursion into
	 * subfolders does not depend on what the filter passes. A folder's files therefore come before
	 * its subfolders' files. A null listing, as from an unreadable folder, adds nothing.
	 */
	private void scanFolder(File directory, ExtFilter iFilter, List<File> iRet)
	{
		if (directory.isDirectory() && (directory.getName().charAt(0) != '.'))
		{
			File[] subFiles = (iFilter != null)
								? directory.listFiles(iFilter)
								: directory.listFiles();

			if (subFiles != null)
			{
				for (int i = 0; i < subFiles.length; ++i)
				{
					if (	(subFiles[i].isFile())
						&&	(subFiles[i].getName().charAt(0) != '.'))
					{
						iRet.add(subFiles[i]);
					}
				}

				subFiles = directory.listFiles();

				if (subFiles != null)
				{
					for (int i = 0; i < subFiles.length; ++i)
					{
						if (	(subFiles[i].isDirectory())
							&&	(subFiles[i].getName().charAt(0) != '.'))
						{
							scanFolder(subFiles[i], iFilter, iRet);
						}
					}
				}
			}
		}
	}
	

    /**
     * Returns the shared static selection, which the OK button and list clicks update.
     */
    public String getSelectedFileName() {
    	return selectedFileName;
    }
}
