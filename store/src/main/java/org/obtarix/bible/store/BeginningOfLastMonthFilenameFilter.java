/*
 * Selects files whose yyyyMMdd names fall before the first day of the previous month. The cutoff
 * is fixed once, at construction. StoreByFileSystem.cleanup uses it to pick store files to delete.
 */
package org.obtarix.bible.store;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

class BeginningOfLastMonthFilenameFilter implements FilenameFilter {
    private Logger log = Logger.getLogger(this.getClass());

	private GregorianCalendar beginningOfLastMonth;
	private SimpleDateFormat filenameFormat;
	
	
	/**
	 * The cutoff is midnight on day 1 of the previous month, so anywhere in March it is the first
	 * of February.
	 */
	public BeginningOfLastMonthFilenameFilter() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		this.beginningOfLastMonth = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		this.filenameFormat = new SimpleDateFormat("yyyyMMdd");
	}
	
	
	public GregorianCalendar getBeginningOfLastMonth() {
		return this.beginningOfLastMonth;
	}

	
	/**
	 * The test is strictly before, so a file named for the cutoff day is kept. A name that won't
	 * parse as a date also returns false and is kept.
	 */
	public boolean accept(File dir, String name) {
		try {
			Calendar fileCalendar = Calendar.getInstance();
			fileCalendar.setTime(this.filenameFormat.parse(name));
			
			boolean retval = fileCalendar.before(this.getBeginningOfLastMonth());
			
			log.info("Is " + this.filenameFormat.format(fileCalendar.getTime()) + " before " + this.filenameFormat.format(this.getBeginningOfLastMonth().getTime()) + " ? " + retval);
			
			return retval;
		} catch (Throwable t) {
			log.fatal(t.getMessage(), t);
			
			return false;
		}
	}

}
