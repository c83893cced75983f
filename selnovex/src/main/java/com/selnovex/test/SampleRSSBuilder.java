/*
 * Builds a sample channel with two items and prints the RSS 2.0 text that
 * RSSBuilder.getRSSDocument makes from it. The items are attached with setItem before the builder
 * runs, because the builder reads them while filling the channel element.
 */
package com.selnovex.test;

import com.selnovex.dataobject.Channel;
import com.selnovex.dataobject.Guid;
import com.selnovex.dataobject.Item;
import com.selnovex.helper.RSSBuilder;

import java.net.URL;
import java.util.Calendar;

/**
 * Sample application to demonstrate usage of {@link RSSBuilder}.
 */
public class SampleRSSBuilder {

	
	public static void main(String[] args) throws Exception {
		
		Channel c = new Channel();
        c.setTitle("Liftoff News");
        // The link and docs URLs must both be set, since populateChannel calls toString on each.
        c.setLink(new URL("http://liftoff.msfc.nasa.gov/"));
        c.setDescription("Liftoff to Space Exploration");
        c.setLanguage("en-us");
        // pubDate and lastBuildDate must be set too, since RFC822.format reads getTime from each
        // calendar.
        c.setPubDate(Calendar.getInstance());
        c.setLastBuildDate(Calendar.getInstance());
        c.setDocs(new URL("http://blogs.law.harvard.edu/tech/rss"));
        c.setGenerator("Weblog Editor 2.0");
        c.setManagingEditor("editor@example.com");
        c.setWebMaster("webmaster@example.com");
        
        Item[] items = new Item[2];
        
        items[0] = new Item();
        items[0].setTitle("Star City");
        items[0].setLink(new URL("http://liftoff.msfc.nasa.gov/news/2003/news-starcity.asp"));
        // This anchor markup ends up as escaped text inside description, not as a child element.
        items[0].setDescription("How do Americans get ready to work with Russians aboard the International Space Station? They take a crash course in culture, language and protocol at Russia's <a href=\"http://howe.iki.rssi.ru/GCTC/gctc_e.htm\">Star City</a>.");
        items[0].setPubDate(Calendar.getInstance());
        Guid guid1 = new Guid(); 
        guid1.setUrl(new URL("http://liftoff.msfc.nasa.gov/2003/06/03.html#item573"));
        // No item has a source, so the channel's atom:link is written without an href.
        items[0].setGuid(guid1);
        
        items[1] = new Item();
        items[1].setTitle("The Engine That Does More");
        items[1].setLink(new URL("http://liftoff.msfc.nasa.gov/news/2003/news-VASIMR.asp"));
        items[1].setDescription("Before man travels to Mars, NASA hopes to design new engines that will let us fly through the Solar System more quickly. The proposed VASIMR engine would do that.");
        items[1].setPubDate(Calendar.getInstance());
        Guid guid2 = new Guid();
        guid2.setUrl(new URL("http://liftoff.msfc.nasa.gov/2003/05/27.html#item571"));
        items[1].setGuid(guid2);
         
         c.setItem(items);
         System.out.println("Here is the document I built Using new helper --> ");
         // getRSSDocument returns null when serialization fails, and this then prints null.
         System.out.println(RSSBuilder.getRSSDocument(c));
	}
}
