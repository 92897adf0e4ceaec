package com.google.android.epst;

import java.io.Serializable;

/**
 * Display name paired with the folder it stands for in the file browser.
 */
public class FilePath implements Serializable {
	private static final long serialVersionUID = 6215810487036451275L;
	private String name;
	private String path;
	public FilePath(String name, String path) {
		this.path = path;
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public String getPath() {
		return path;
	}
}
