/*
 * Collects the names of the files in one directory whose names end with a given suffix, compared
 * without regard to case. The constructor or setDirectoryAndTypeToFind stores the directory and
 * suffix. Each getFileNameList call lists that directory again, filters it, and adds the matching
 * names to a list that the object keeps between calls.
 */
package com.google.android.epst;

import java.io.File;
import java.util.ArrayList;

public class BrowseFile
{
    private ArrayList<String> mFileNameList = new ArrayList<String>();
    private File[] mFileList;
    private String mDirectory;
    private String mFileType;

    public BrowseFile(String aDirectory, String aFileTypeToFind)
    {
        mDirectory = aDirectory;
        mFileType = aFileTypeToFind;
    }

    public void setDirectoryAndTypeToFind(String aDirectory, String aFileTypeToFind)
    {
        mDirectory = aDirectory;
        mFileType = aFileTypeToFind;
    }

    private void listFile()
    {
        // get the specified folder
        File fs = new File(mDirectory);
        // A missing path or a plain file lists nothing and leaves the stored name list as it is.
        if (fs.isDirectory())
        {
            // list the file under the folder
            mFileList = fs.listFiles();
            getSpecifyFileType(mFileType);
        }
    }

    private void getSpecifyFileType(String aFileTypeToFind)
    {
        // File.listFiles gives null on an I/O error, so this guard skips filtering in that case.
        if (mFileList != null)
        {
            int fileTypeLen = aFileTypeToFind.length();
            // check the file name
            int fileCount = mFileList.length;
            for (int i = 0; i < fileCount; i++)
            {
                String curFileName = mFileList[i].getName();
                // For example, with type ".txt" (length 4), "notes.TXT" gives the last four
                // characters ".TXT", which match regardless of case, while "a.t" is too short and
                // is skipped.
                int nameLen = curFileName.length();
                // names shorter than the file type cannot match
                if (nameLen < fileTypeLen)
                {
                    continue;
                }
                // get the file type
                String fileType = curFileName.substring(nameLen - fileTypeLen, nameLen);
                // compare the file type to find the special file
                if (fileType.equalsIgnoreCase(aFileTypeToFind))
                {
                    mFileNameList.add(curFileName);
                }
            }
        }
    }

    public Object[] getFileNameList()
    {
        listFile();
        return mFileNameList.toArray();
    }

}
