package com.selnovex.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RFC822 {

    // RFC822 day and month names are English, whatever the default locale is. SimpleDateFormat
    // is not thread-safe, so the methods that use this shared one are synchronized.
    private static SimpleDateFormat RFC822_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    /**
     * Returns RFC822-compatible date from a given calendar instance.
     * @param c calendar instance to work with. 
     * @return RFC822 compatible date.
     */
    public final static String format(Calendar c) {
        // Only the instant survives getTime(). The text uses the formatter's time zone, not the
        // calendar's. A null calendar throws.
        return format(c.getTime());
    }

    /**
     * Returns RFC822-compatible date from a given time.
     * @param d time instance to work with.
     * @return RFC822 compatible date.
     */
    public final static synchronized String format(Date d) {
        // The "z" pattern prints a short zone name from that time zone.
        return RFC822_FORMAT.format(d);
    }

    /**
     * Returns a calendar at the time of an RFC822-compatible date.
     * @param text RFC822 compatible date, as format writes it.
     * @return calendar instance at that time.
     * @throws ParseException when the text does not start with such a date.
     */
    public final static synchronized Calendar parse(String text) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(RFC822_FORMAT.parse(text));
        return c;
    }

}
