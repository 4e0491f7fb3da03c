/*
 * Orders files by last-modified time. It passes both timestamps to the WidgetThemeLoader's
 * compareDescending, so that method's sign convention decides which file sorts first.
 */
package kr.mirino.phoneusage;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator<File> {

	final WidgetThemeLoader sorter;

	FileTimeComparator(WidgetThemeLoader sorter) {
		this.sorter = sorter;
	}

	@Override
	public int compare(File file1, File file2) {
		return sorter.compareDescending(file1.lastModified(), file2.lastModified());
	}
}
