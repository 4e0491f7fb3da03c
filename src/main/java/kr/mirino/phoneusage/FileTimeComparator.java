package kr.mirino.phoneusage;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator<File> {

	final WidgetThemeLoader sorter;

	FileTimeComparator(WidgetThemeLoader sorter) {
		this.sorter = sorter;
	}

	@Override
	public int compare(File paramFile1, File paramFile2) {
		return sorter.compare2(paramFile1.lastModified(), paramFile2.lastModified());
	}
}
