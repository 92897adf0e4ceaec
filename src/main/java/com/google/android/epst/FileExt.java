/*
 * Pairs a display label with the extension string it selects; the file browser's extension spinner
 * shows the label.
 */
package com.google.android.epst;

import java.io.Serializable;

public class FileExt implements Serializable {
   	private static final long serialVersionUID = -342428107580189701L;
	private String name;
	private String ext;
	public FileExt(String name, String ext) {
		this.ext = ext;
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public String getExt() {
		return ext;
	}
}
