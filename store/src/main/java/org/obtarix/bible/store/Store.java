/*
 * Contract for saving one reading per day and reading them all back.
 */
package org.obtarix.bible.store;

import java.util.List;

public interface Store {
	public List<StoreItem> getAll();
	
	public Store store(int year, int month, int day, String reading);
}
