/*
 * Builds a new file-system store over that folder on each call.
 */
package org.obtarix.bible.store;

public class StoreFactory {

    public static Store getStore() {
	return new StoreByFileSystem(StoreByFileSystemConstants.getStoreFolder());
    }

}
