/*
 * Runs RSSHandler under a Xerces SAX parser, against a feed file and against inline documents, and
 * checks the channel it builds. One test checks the items, guids and a date read from the file.
 * Another checks that nested elements fill their own objects and leave the channel's fields of the
 * same name alone. Two more check that malformed XML and a bad date end the parse with a
 * SAXException.
 */
package com.selnovex.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnovex.dataobject.Channel;
import com.selnovex.dataobject.Item;

import java.io.File;
import java.io.StringReader;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class RSSHandlerTest {

    private static Channel parse(InputSource source) throws Exception {
        // The parser class is named directly, so Xerces must be on the test classpath.
        XMLReader parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
        RSSHandler handler = new RSSHandler(parser);
        // getChannel is read only after parse returns, because the channel's item array is set
        // when its closing tag is read.
        parser.parse(source);
        return handler.getChannel();
    }

    private static Channel parse(String xml) throws Exception {
        return parse(new InputSource(new StringReader(xml)));
    }

    @Test
    public void parsesTheStandInFeed() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // folder; the file URI lets the parser open the file itself.
        Channel c = parse(new InputSource(new File("../stubs/daily-reading.xml").toURI().toString()));

        assertEquals("Daily Bible Reading", c.getTitle());
        assertEquals("http://localhost:8080/reading", c.getLink().toString());
        assertEquals(1440, c.getTtl());
        Item[] items = c.getItem();
        assertEquals(2, items.length);
        assertEquals("Hosea 1-4; Psalm 119:1-24; Revelation 3", items[0].getDescription());
        assertEquals("Reading for 11 December", items[1].getTitle());
        assertTrue(items[0].getGuid().isPermaLink());
        assertEquals("http://localhost:8080/reading/20261212", items[0].getGuid().getUrl().toString());
        // isPermaLink="false": the guid is no URL.
        assertFalse(items[1].getGuid().isPermaLink());
        // This guid text does not parse as a URL, so the handler's catch leaves the URL null.
        assertNull(items[1].getGuid().getUrl());

        // Built in GMT with every field cleared first, so the compared millis do not depend on the
        // default time zone or on leftover milliseconds.
        Calendar expected = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        expected.clear();
        expected.set(2026, Calendar.DECEMBER, 12, 6, 0, 0);
        assertEquals(expected.getTimeInMillis(), items[0].getPubDate().getTimeInMillis());
    }

    @Test
    public void nestedElementsFillTheirOwnObjects() throws Exception {
        // The channel description comes after the item, which also shows that closing an item
        // sends later simple elements back to the channel.
        Channel c = parse("<rss version=\"2.0\"><channel><title>Channel</title>"
                + "<cloud domain=\"rpc.example\" port=\"80\" path=\"/RPC2\" registerProcedure=\"notify\" protocol=\"xml-rpc\"/>"
                + "<image><url>http://img.example/a.gif</url><title>Image</title><link>http://img.example/</link></image>"
                + "<textInput><title>Search</title><name>q</name><link>http://search.example/</link></textInput>"
                + "<skipHours><hour>1</hour><hour>2</hour></skipHours><skipDays><day>Sunday</day></skipDays>"
                + "<item><title>Item</title><enclosure url=\"http://a.example/a.mp3\" length=\"12\" type=\"audio/mpeg\"/>"
                + "<source url=\"http://src.example/rss\">Source</source></item>"
                + "<description>Channel description</description></channel></rss>");

        // The titles of image, textInput and item leave the channel's alone.
        assertEquals("Channel", c.getTitle());
        assertEquals("Channel description", c.getDescription());
        assertEquals("xml-rpc", c.getCloud().getProtocol());
        assertEquals("notify", c.getCloud().getRegisterProcedure());
        assertEquals("Image", c.getImage().getTitle());
        assertEquals("http://img.example/a.gif", c.getImage().getUrl().toString());
        assertEquals("q", c.getTextInput().getName());
        assertEquals(2, c.getSkipHours().getHour().length);
        assertEquals("Sunday", c.getSkipDays().getDay()[0]);
        Item item = c.getItem()[0];
        assertEquals("Item", item.getTitle());
        // No guid element appears, so the item's guid stays null.
        assertNull(item.getGuid());
        assertEquals("audio/mpeg", item.getEnclosure().getType());
        assertEquals("http://a.example/a.mp3", item.getEnclosure().getUrl().toString());
        assertEquals("Source", item.getSource().getTitle());
        assertEquals("http://src.example/rss", item.getSource().getUrl().toString());
    }

    @Test(expected = SAXException.class)
    public void malformedFeedFails() throws Exception {
        // The title is never closed, so the parser reports the mismatched end tag as a
        // SAXException.
        parse("<rss version=\"2.0\"><channel><title>Open</channel></rss>");
    }

    @Test(expected = SAXException.class)
    public void badDateFails() throws Exception {
        // toCalendar wraps the ParseException from RFC822 in a SAXException, which escapes parse.
        parse("<rss version=\"2.0\"><channel><pubDate>yesterday</pubDate></channel></rss>");
    }
}
