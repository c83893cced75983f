/*
 * Persists daily readings as serialized StoreItem objects, one file per day, in a folder that this
 * object represents by extending File. store writes a file named from the date. getAll first calls
 * cleanup, which deletes files dated before the start of the previous month, then reads the
 * remaining files back in FilenameComparator order.
 */
package org.obtarix.bible.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class StoreByFileSystem extends File implements Store {

	private static final long serialVersionUID = 7864024553017566047L;

	private Logger log = Logger.getLogger(this.getClass());

    public StoreByFileSystem(File storeFolder) {
	super(storeFolder.toString());
    }


    /**
     * Fails as a whole: one unreadable or non-StoreItem file raises a RuntimeException naming that
     * file, and no partial list is returned.
     */
    public List<StoreItem> getAll() {
    	this.cleanup();

	File[] all = this.listFiles();
	// null when the folder is missing or can't be listed.
	if (all == null) {
	    throw new RuntimeException("Problem listing " + this);
	}
	
	Arrays.sort(all, new FilenameComparator());

	FileInputStream fis = null;
	ObjectInputStream ois = null;

	File getting = null;

	try {
	    List<StoreItem> list = new LinkedList<StoreItem>();
	    
	    for (File file : all) {
		getting = file;
		
		fis = new FileInputStream(getting);
		ois = new ObjectInputStream(fis);
		
		list.add((StoreItem)ois.readObject());
		
		ois.close();
		// Nulling each stream after closing leaves the finally block only a stream that a failure
		// left open.
		ois = null;
		
		fis.close();
		fis = null;
	    }
	    
	    return list;
	} catch (Throwable t) {
	    log.fatal(t.getMessage(), t);

	    throw new RuntimeException("Problem getting " + getting, t);
	} finally {
	    if (ois != null) {
		try { ois.close(); ois = null; } catch (Throwable ignore) { }
	    }

	    if (fis != null) {
		try { fis.close(); fis = null; } catch (Throwable ignore) { }
	    }
	}
    }


    /**
     * Month 3 and day 7 pad to 03 and 07, so names match the filter's yyyyMMdd pattern. Storing
     * the same day again overwrites that file. Returns this for chaining.
     */
    public Store store(int year, int month, int day, String reading) {
	// file name is yyyyMMdd
	File storeFile = new File(this, String.valueOf(year)
				  + (month < 10 ? "0" + month : String.valueOf(month))
				  + (day < 10 ? "0" + day : String.valueOf(day)));

	FileOutputStream fos = null;
	ObjectOutputStream oos = null;
	try {
	    fos = new FileOutputStream(storeFile);
	    oos = new ObjectOutputStream(fos);
	    
	    oos.writeObject(new StoreItem(year, month, day, reading));
	    
	    oos.flush();
	    
	    oos.close();
	    oos= null;
	    
	    fos.close();
	    fos = null;
	} catch (IOException e) {
	    log.fatal(e.getMessage(), e);

	    throw new RuntimeException("Problem storing " + storeFile, e);
	} finally {
	    if (oos != null) {
		try { oos.close(); oos = null; } catch (Throwable ignore) { }
	    }

	    if (fos != null) {
		try { fos.close(); fos = null; } catch (Throwable ignore) { }
	    }
	}
	
	return this;
    }


    /**
     * Files whose names aren't dates are kept, because the filter rejects them.
     */
    public Store cleanup() {
    	log.info("ENTER: cleanup()");
    	
	File[] oldFiles = this.listFiles(new BeginningOfLastMonthFilenameFilter());
	
	if (oldFiles != null) {
		for (File file : oldFiles) {
			log.info("Deleting old store file: " + file);
			
			file.delete();
		}
	}
	
	return this;
    }

}
