/*
 * Checks RSSBuilder through the printed output of the sample builder, checks RFC822.format under
 * concurrent use, and checks the enclosure writer. The first test captures System.out while the
 * sample runs. It then searches the text for elements, escaping, item order, and a pubDate that
 * parses back to the build time. The second test compares RFC822.format with a per-thread
 * SimpleDateFormat across four threads. The third checks that an enclosure becomes attributes with
 * no child nodes.
 */
package com.selnovex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnovex.dataobject.Enclosure;
import com.selnovex.test.SampleRSSBuilder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RSSBuilderTest {

    @Test
    public void sampleBuildsChannelWithItemsInOrder() throws Exception {
        // The time is taken in seconds because RFC 822 text carries no milliseconds, so the later
        // bound check compares whole seconds.
        long before = System.currentTimeMillis() / 1000;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Output is redirected here and restored in finally, so a failing sample still gives
        // System.out back; the same UTF-8 charset writes and later reads the bytes.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            SampleRSSBuilder.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String rss = printed.toString("UTF-8");

        assertTrue(rss, rss.contains("<rss xmlns:atom=\"http://www.w3.org/2005/Atom\" version=\"2.0\"><channel><title>Liftoff News</title>"
                + "<link>http://liftoff.msfc.nasa.gov/</link><description>Liftoff to Space Exploration</description>"));
        assertTrue(rss, rss.contains("<docs>http://blogs.law.harvard.edu/tech/rss</docs>"));
        // A null field writes no element.
        assertFalse(rss, rss.contains("<copyright>"));
        // The markup inside the description is written as escaped text, so its angle brackets
        // appear as entities.
        assertTrue(rss, rss.contains("Russia's &lt;a href=\"http://howe.iki.rssi.ru/GCTC/gctc_e.htm\"&gt;Star City&lt;/a&gt;."));
        int first = rss.indexOf("<item><title>Star City</title>");
        int second = rss.indexOf("<item><title>The Engine That Does More</title>");
        // first > 0 rules out -1 (not found), and the item cannot start at 0 because the rss
        // element comes first.
        assertTrue(rss, first > 0 && second > first);
        int guid1 = rss.indexOf("<guid isPermaLink=\"true\">http://liftoff.msfc.nasa.gov/2003/06/03.html#item573</guid>");
        // The guid must lie between the two item starts, which ties it to the first item.
        assertTrue(rss, guid1 > first && guid1 < second);
        assertTrue(rss, rss.indexOf("<guid isPermaLink=\"true\">http://liftoff.msfc.nasa.gov/2003/05/27.html#item571</guid>") > second);

        Matcher date = Pattern.compile("<pubDate>([^<]*)</pubDate>").matcher(rss);
        assertTrue(rss, date.find());
        // This only checks the shape: a three-letter day, a two-digit day of month, a three-letter
        // month, a four-digit year, a time, then a zone token.
        assertTrue(date.group(1), date.group(1).matches("\\w{3}, \\d\\d \\w{3} \\d{4} \\d\\d:\\d\\d:\\d\\d \\S+"));
        // The RFC822 text reads back as the second the sample was built in.
        long pubDate = RFC822.parse(date.group(1)).getTimeInMillis() / 1000;
        assertTrue(date.group(1), pubDate >= before && pubDate <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void formatsEachDateFromConcurrentThreads() throws Exception {
        final AtomicReference<String> wrong = new AtomicReference<String>();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Each thread starts 40 days after the previous one and steps one hour 5000 times
            // (about 208 days), so the threads format different dates at the same moment.
            final long start = t * 40 * 86400000L;
            threads[t] = new Thread(() -> {
                // Each thread has its own formatter that it never shares, and this formatter gives
                // the reference text for the comparison.
                SimpleDateFormat own = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                // Every thread stops early once any thread has recorded a mismatch.
                for (int i = 0; i < 5000 && wrong.get() == null; i++) {
                    Date d = new Date(start + i * 3600000L);
                    String text;
                    try {
                        text = RFC822.format(d);
                    } catch (RuntimeException e) {
                        // An exception is turned into text so that it counts as a mismatch instead
                        // of ending the thread unseen.
                        text = e.toString();
                    }
                    if (!text.equals(own.format(d)))
                        wrong.set(text + " instead of " + own.format(d));
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads)
            thread.join();
        // The recorded mismatch also serves as the failure message.
        assertNull(wrong.get(), wrong.get());
    }

    @Test
    public void enclosureCarriesItsFieldsAsAttributes() throws Exception {
        Document document = RSSBuilder.getDefaultRSSDocument();
        Element element = document.createElement("enclosure");
        Enclosure enclosure = new Enclosure();
        enclosure.setUrl(new URL("http://a.example/a.mp3"));
        enclosure.setLength("12216320");
        enclosure.setType("audio/mpeg");
        RSSBuilder.populateEnclosure(document, element, enclosure);
        assertEquals("http://a.example/a.mp3", element.getAttribute("url"));
        assertEquals("12216320", element.getAttribute("length"));
        assertEquals("audio/mpeg", element.getAttribute("type"));
        assertFalse(element.hasChildNodes());
    }
}
