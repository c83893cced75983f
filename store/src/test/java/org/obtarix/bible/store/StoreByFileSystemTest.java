/*
 * Tests StoreByFileSystem against a fresh temporary folder for each test. The tests check that
 * each day keeps one reading and that the last write wins. They check that getAll returns items in
 * date order, deletes files dated before the first of last month, and fails with a message naming
 * a file it cannot read.
 */
package org.obtarix.bible.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoreByFileSystemTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StoreByFileSystem store;
    private Calendar today;
    private Calendar firstOfLastMonth;

    @Before
    public void setUp() {
	store = new StoreByFileSystem(folder.getRoot());
	// Days counted from today, since getAll drops days before the first of last month.
	today = Calendar.getInstance();
	firstOfLastMonth = (Calendar) today.clone();
	// Calendar rolls the year back here, so in January this gives December of the previous year.
	firstOfLastMonth.add(Calendar.MONTH, -1);
	firstOfLastMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    private void store(Calendar day, String reading) {
	// Calendar.MONTH counts from zero, so adding one gives the 1 to 12 month StoreItem uses;
	// January is 0 and becomes 1.
	store.store(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), reading);
    }

    @Test
    public void keepsOneReadingADayInDateOrder() {
	store(today, "today");
	store(firstOfLastMonth, "first of last month");
	// A second store for the same day replaces the first, so two items remain and today's reading
	// is the later one.
	store(today, "today again");

	List<StoreItem> all = store.getAll();

	assertEquals(2, all.size());
	assertEquals("first of last month", all.get(0).getReading());
	assertEquals(firstOfLastMonth.get(Calendar.MONTH) + 1, all.get(0).getMonth());
	assertEquals(1, all.get(0).getDay());
	assertEquals("today again", all.get(1).getReading());
	assertEquals(today.get(Calendar.YEAR), all.get(1).getYear());
    }

    @Test
    public void getAllDeletesReadingsBeforeLastMonth() {
	Calendar old = (Calendar) firstOfLastMonth.clone();
	// This is one day before the first of last month; if today is in March it is the last day of
	// January.
	old.add(Calendar.DAY_OF_MONTH, -1);
	store(old, "old");
	store(today, "today");
	File oldFile = new File(folder.getRoot(), new SimpleDateFormat("yyyyMMdd").format(old.getTime()));
	assertTrue(oldFile.exists());

	List<StoreItem> all = store.getAll();

	assertFalse(oldFile.exists());
	assertEquals(1, all.size());
	assertEquals("today", all.get(0).getReading());
    }

    @Test
    public void fileWithoutStoreItemFailsNamingIt() throws Exception {
	FileOutputStream junk = new FileOutputStream(new File(folder.getRoot(), "junk"));
	junk.write("no store item".getBytes("UTF-8"));
	junk.close();
	try {
	    store.getAll();
	    // Reached only if getAll returns normally instead of throwing.
	    fail();
	} catch (RuntimeException e) {
	    assertTrue(e.getMessage(), e.getMessage().endsWith("junk"));
	}
    }
}
