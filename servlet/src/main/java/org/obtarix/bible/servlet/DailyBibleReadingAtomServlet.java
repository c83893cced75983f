/*
 * Serves GET requests by fetching an RSS feed, taking its first item's description as today's
 * reading, and saving that reading under today's date in the store. It then refills the fetched
 * channel with one item per stored reading, each titled by its date, and writes the channel out as
 * UTF-8 RSS. A failed fetch or parse ends the request with 502 before anything is stored.
 */
package org.obtarix.bible.servlet;

import com.selnovex.dataobject.Channel;
import com.selnovex.dataobject.Item;
import com.selnovex.handler.RSSHandler;
import com.selnovex.helper.RSSBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.obtarix.bible.store.Store;
import org.obtarix.bible.store.StoreFactory;
import org.obtarix.bible.store.StoreItem;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class DailyBibleReadingAtomServlet extends HttpServlet {
  
  private static final long serialVersionUID = -6911931194683267534L;

  private Logger log = Logger.getLogger(this.getClass());

  /**
   * Keeps today's reading from the feed named by the readingFeedUrl init-param, and answers an RSS
   * feed of all readings kept since the first day of last month, in date order.
   */
  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    String feedUrl = getInitParameter("readingFeedUrl");
    Channel channel;
    String reading;
    try {
      // The named Xerces class must be loadable, or creation throws and the request gets 502.
      XMLReader parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
      // With external entities and the external DTD turned off, parsing reads only the fetched
      // stream.
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      RSSHandler rssHandler = new RSSHandler(parser);
      InputStream in = new URL(feedUrl).openStream();
      // The finally closes the stream even when parsing throws.
      try {
        parser.parse(new InputSource(in));
      } finally {
        in.close();
      }
      channel = rssHandler.getChannel();
      // Today's reading is the first item of the reading feed.
      reading = channel.getItem()[0].getDescription();
    } catch (Exception e) {
      log.error("Problem reading the reading feed " + feedUrl, e);
      response.sendError(HttpServletResponse.SC_BAD_GATEWAY);
      return;
    }

    // The date fields come from the server's default time zone.
    Calendar today = Calendar.getInstance();
    // Calendar.MONTH counts from zero, so March (2) is stored as 3.
    Store store = StoreFactory.getStore().store(today.get(Calendar.YEAR),
        today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), reading);

    List<StoreItem> readings = store.getAll();
    SimpleDateFormat titleFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.US);
    Item[] items = new Item[readings.size()];
    for (int i = 0; i < items.length; i++) {
      StoreItem storeItem = readings.get(i);
      // The minus one undoes the store's numbering: stored month 3 becomes GregorianCalendar month
      // 2, which is March.
      Calendar day = new GregorianCalendar(storeItem.getYear(), storeItem.getMonth() - 1, storeItem.getDay());
      items[i] = new Item();
      items[i].setTitle("Reading for " + titleFormat.format(day.getTime()));
      items[i].setDescription(storeItem.getReading());
      items[i].setPubDate(day);
    }

    // The parsed channel is reused, so its other fields from the source feed stay while its items
    // are replaced by the stored readings.
    channel.setItem(items);
    channel.setPubDate(today);
    channel.setLastBuildDate(today);
    channel.setGenerator("DailyBibleReadingAtomServlet " + new Version().getVersion());

    response.setContentType("application/rss+xml");
    // This is set before getWriter, so the writer encodes in UTF-8.
    response.setCharacterEncoding("UTF-8");
    response.getWriter().write(RSSBuilder.getRSSDocument(channel));
  }

}
