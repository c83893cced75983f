/*
 * Gives the store folder under the user's home directory, creating it with a single mkdir when
 * absent.
 */
package org.obtarix.bible.store;

import java.io.File;

public final class StoreByFileSystemConstants {

    public static final File getStoreFolder() {
	String userHomeStr = System.getProperty("user.home");
	File storeFolder = new File(userHomeStr, ".ferris-bible-store");
	if (!storeFolder.exists()) {
	    storeFolder.mkdir();
	}
	
	return storeFolder;
    }

}
