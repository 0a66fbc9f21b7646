/*
 * Accepts a file name when it ends with any suffix given at construction, and ignores the
 * directory argument.
 */
package com.belsatia.utility.filenamefilter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class ExtensionNameFilter implements FilenameFilter { 

	private List<String> extensionList = new ArrayList<String>();
	
	public ExtensionNameFilter(String ...extensions) {
		for (String ext : extensions) {
			this.extensionList.add(ext);
		}
	}
	
	@Override
	public boolean accept(File dir, String name) {
		for (String v : extensionList) {
			// This is a plain, case-sensitive suffix check: with suffix "txt", both "a.txt" and
			// "atxt" match.
			if (name.endsWith(v)) {
				return true;
			}
		}
		// If no suffixes were given, no name is accepted.
		return false;
	}

}
