/*
 * Holds one day's reading with its date as plain values that are set only by the constructor,
 * since there are no setters. It is Serializable, so an instance can be written out and read back
 * with Java object streams.
 */
package org.obtarix.bible.store;

import java.io.Serializable;

/**
 * One day's reading, as kept in the store; the month runs from 1 to 12.
 */
public class StoreItem implements Serializable {

    /**
     * A fixed serialVersionUID lets instances written earlier still be read after the class is
     * recompiled, as long as its fields stay compatible.
     */
    private static final long serialVersionUID = 2817345190453624871L;

    private int year;
    private int month;
    private int day;
    private String reading;

    public StoreItem(int year, int month, int day, String reading) {
	this.year = year;
	this.month = month;
	this.day = day;
	this.reading = reading;
    }

    public int getYear() {
	return this.year;
    }

    public int getMonth() {
	return this.month;
    }

    public int getDay() {
	return this.day;
    }

    public String getReading() {
	return this.reading;
    }

}
