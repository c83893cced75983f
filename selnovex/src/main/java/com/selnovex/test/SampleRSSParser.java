/*
 * Parses an RSS document from a URL with a Xerces SAX reader that sends its events to an
 * RSSHandler, then prints the channel the handler gathered. The content handler is set before
 * parse is called.
 */
package com.selnovex.test;

import com.selnovex.handler.RSSHandler;

import java.net.URL;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Main application which drives the parsing of an RSS doc.
 * 
 * Execution points to the url given as first argument, or else to the
 * following url:
 * 
 * http://cyber.law.harvard.edu/rss/examples/rss2sample.xml 
 */
public class SampleRSSParser {

	public static void main(String[] args) throws Exception {
			
			XMLReader parser = null;
			try {
					String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
					// If this class cannot be loaded, a SAXException is thrown, and main reports
					// it and returns.
					parser = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);				
					// These three features stop the reader from loading external entities and
					// external DTDs.
					parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
					parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (SAXException e) {
					e.printStackTrace();
					System.err.println("createXMLReader failed.");
					return;
			}
		
		RSSHandler rssHandler = new RSSHandler(parser);
		parser.setContentHandler(rssHandler);
		try {
				// Any failure in opening the URL or parsing is caught below and printed as one
				// line on stderr.
				parser.parse(new
						InputSource(new URL(args.length > 0 ? args[0] : "http://cyber.law.harvard.edu/rss/examples/rss2sample.xml"
                                ).openStream()));
				System.out.println(rssHandler.getChannel());
	        } catch (Exception e) {
	            System.err.println(e.toString());
	        }
	    }
}
