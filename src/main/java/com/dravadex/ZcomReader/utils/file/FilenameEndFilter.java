/*
 * Accepts a directory entry whose name ends with the given suffix, compared case-sensitively; the
 * directory argument is not used.
 */
package com.dravadex.ZcomReader.utils.file;

import java.io.File;
import java.io.FilenameFilter;

final class FilenameEndFilter implements FilenameFilter {
	final String suffix;

	FilenameEndFilter(String suffix) {
		this.suffix = suffix;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		if (filename.endsWith(suffix)) {
			return true;
		} else {
			return false;
		}
	}
}
