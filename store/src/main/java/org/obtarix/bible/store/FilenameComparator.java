package org.obtarix.bible.store;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, so the store's yyyyMMdd files come in date order.
 */
class FilenameComparator implements Comparator<File> {

    public int compare(File a, File b) {
	// Plain string order matches date order only while every name is an equal-length digit string.
	return a.getName().compareTo(b.getName());
    }

}
