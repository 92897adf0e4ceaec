package com.google.android.epst;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files, never directories, whose names end with ext, with case sensitivity set by the
 * constructor.
 */
class ExtFilter implements FilenameFilter {
    private String ext="";
    private boolean isCaseSensitive = false;
    /**
     *
     * @param ext String The extent that would like to find in the mached folder.
     * @param isCaseSensitive boolean Whether or not need case sensitive.
     */
    public ExtFilter(String ext, boolean isCaseSensitive) {
      this.ext = ext;
      this.isCaseSensitive = isCaseSensitive;
    }

    /**
     *
     * @param dir File The folder to do filter.
     * @param name String The name of the file which need to do filter.
     * @return true/false  return true if the file match the filter condition, otherwise return false.
     */
    public boolean accept(File dir, String name) {
      File childFile = new File(dir.getAbsolutePath() + "/" + name);
      if (childFile.isDirectory()) {
        return false;
      } else {
        if (!isCaseSensitive) {
          // Lower-cases both the name and ext, so the stored ext stays lower-case for later calls.
          name = name.toLowerCase();
          ext = ext.toLowerCase();
        }
        return name.endsWith(ext);
      }
    }
  }
