package com.selnovex.handler;

import com.selnovex.dataobject.Channel;
import com.selnovex.dataobject.Cloud;
import com.selnovex.dataobject.Enclosure;
import com.selnovex.dataobject.Guid;
import com.selnovex.dataobject.Image;
import com.selnovex.dataobject.Item;
import com.selnovex.dataobject.SkipDays;
import com.selnovex.dataobject.SkipHours;
import com.selnovex.dataobject.Source;
import com.selnovex.dataobject.TextInput;
import com.selnovex.helper.RFC822;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX content handler which fills a {@link Channel} and its {@link Item}s
 * from an RSS 2.0 document.
 *
 * <p>
 * See {@link com.selnovex.test.SampleRSSParser} for sample usage.
 * </p>
 */
public class RSSHandler extends DefaultHandler {

    /**
     * Null until a channel start tag. A second channel element replaces the first.
     */
    private Channel channel;
    /**
     * Items from the whole document. They are moved into the channel only at the channel end tag.
     */
    private List<Item> items = new ArrayList<Item>();

    // The open item, image or textInput: their simple elements share names with the channel's.
    private Item item;
    private Image image;
    private TextInput textInput;

    // The hours or days of the open skipHours or skipDays.
    private List<String> skipped;

    /**
     * Reset at every start tag and appended by characters, so it holds the text read since the
     * last start tag.
     */
    private StringBuilder text = new StringBuilder();

    /**
     * Creates a handler for the given parser, and sets it as the parser's
     * content handler.
     * @param parser the parser which will read the RSS document.
     */
    public RSSHandler(XMLReader parser) {
        // Registers itself, so the caller only has to call parse on the same reader.
        parser.setContentHandler(this);
    }

    /**
     * Returns the channel read from the document, with its items.
     * @return the channel, or null before a channel element was read.
     */
    public Channel getChannel() {
        return channel;
    }

    /**
     * Opens the objects that hold the children of an element, and reads the
     * attributes of guid, source, enclosure and cloud.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Without this reset, text read before a child element would be prepended to the child's
        // value.
        text.setLength(0);
        if ("channel".equals(qName)) {
            channel = new Channel();
        } else if ("item".equals(qName)) {
            item = new Item();
        } else if ("image".equals(qName)) {
            image = new Image();
        } else if ("textInput".equals(qName) || "textinput".equals(qName)) {
            // Both spellings open a text input. endElement accepts the same two names.
            textInput = new TextInput();
        } else if ("skipHours".equals(qName) || "skipDays".equals(qName)) {
            // One list serves both, since neither element holds the other.
            skipped = new ArrayList<String>();
        } else if ("guid".equals(qName)) {
            Guid guid = new Guid();
            // An absent isPermaLink means true.
            guid.setPermaLink(!"false".equals(attributes.getValue("isPermaLink")));
            // Guid, source and enclosure are attached to the open item at once, so their text can
            // be set when they end.
            item.setGuid(guid);
        } else if ("source".equals(qName)) {
            Source source = new Source();
            // An absent url attribute gives a null URL. A malformed one stops parsing with a
            // SAXException.
            source.setUrl(toURL(attributes.getValue("url")));
            item.setSource(source);
        } else if ("enclosure".equals(qName)) {
            Enclosure enclosure = new Enclosure();
            enclosure.setUrl(toURL(attributes.getValue("url")));
            enclosure.setLength(attributes.getValue("length"));
            enclosure.setType(attributes.getValue("type"));
            item.setEnclosure(enclosure);
        } else if ("cloud".equals(qName)) {
            Cloud cloud = new Cloud();
            cloud.setDomain(attributes.getValue("domain"));
            cloud.setPort(attributes.getValue("port"));
            cloud.setPath(attributes.getValue("path"));
            cloud.setRegisterProcedure(attributes.getValue("registerProcedure"));
            cloud.setProtocol(attributes.getValue("protocol"));
            channel.setCloud(cloud);
        }
    }

    /**
     * Collects the text of the current element.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // A parser may deliver one element's text in several calls, so the pieces are appended,
        // not set.
        text.append(ch, start, length);
    }

    /**
     * Sets the text of a simple element on the innermost open object, and
     * hands a closed object to its parent.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Trimmed, so the surrounding whitespace and newlines of indented documents are dropped.
        String value = text.toString().trim();
        // The innermost open object is checked first. Image, textInput and item share title, link
        // and description with the channel, and whichever is open takes them.
        if (image != null) {
            switch (qName) {
            case "url": image.setUrl(toURL(value)); break;
            case "title": image.setTitle(value); break;
            case "link": image.setLink(toURL(value)); break;
            case "width": image.setWidth(value); break;
            case "height": image.setHeight(value); break;
            case "description": image.setDescription(value); break;
            // Clearing image hands later title and link elements back to the channel.
            case "image": channel.setImage(image); image = null; break;
            }
        } else if (textInput != null) {
            switch (qName) {
            case "title": textInput.setTitle(value); break;
            case "description": textInput.setDescription(value); break;
            case "name": textInput.setName(value); break;
            case "link": textInput.setLink(toURL(value)); break;
            case "textInput": case "textinput": channel.setTextInput(textInput); textInput = null; break;
            }
        } else if (skipped != null) {
            switch (qName) {
            // Entries keep document order.
            case "hour": case "day": skipped.add(value); break;
            case "skipHours":
                SkipHours skipHours = new SkipHours();
                skipHours.setHour(skipped.toArray(new String[skipped.size()]));
                channel.setSkipHours(skipHours);
                skipped = null;
                break;
            case "skipDays":
                SkipDays skipDays = new SkipDays();
                skipDays.setDay(skipped.toArray(new String[skipped.size()]));
                channel.setSkipDays(skipDays);
                skipped = null;
                break;
            }
        } else if (item != null) {
            switch (qName) {
            case "title": item.setTitle(value); break;
            case "link": item.setLink(toURL(value)); break;
            case "description": item.setDescription(value); break;
            case "author": item.setAuthor(value); break;
            case "category": item.setCategory(value); break;
            case "comments": item.setComments(value); break;
            case "pubDate": item.setPubDate(toCalendar(value)); break;
            case "guid":
                // A guid that is no permalink may be any text; the Guid holds only a URL.
                try {
                    item.getGuid().setUrl(new URL(value));
                } catch (MalformedURLException e) {
                    // The url stays null.
                }
                break;
            case "source": item.getSource().setTitle(value); break;
            // Items are only collected here. The channel gets them at its end tag.
            case "item": items.add(item); item = null; break;
            }
        } else if (channel != null) {
            switch (qName) {
            case "title": channel.setTitle(value); break;
            case "link": channel.setLink(toURL(value)); break;
            case "description": channel.setDescription(value); break;
            case "language": channel.setLanguage(value); break;
            case "copyright": channel.setCopyright(value); break;
            case "managingEditor": channel.setManagingEditor(value); break;
            case "webMaster": channel.setWebMaster(value); break;
            case "pubDate": channel.setPubDate(toCalendar(value)); break;
            case "lastBuildDate": channel.setLastBuildDate(toCalendar(value)); break;
            case "category": channel.setCategory(value); break;
            case "generator": channel.setGenerator(value); break;
            case "docs": channel.setDocs(toURL(value)); break;
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text.
            case "ttl": channel.setTtl(Integer.parseInt(value)); break;
            case "rating": channel.setRating(value); break;
            // The array is a snapshot of the items read up to this tag.
            case "channel": channel.setItem(items.toArray(new Item[items.size()])); break;
            }
        }
    }

    private static URL toURL(String value) throws SAXException {
        try {
            // An absent value gives null rather than an error.
            return value == null ? null : new URL(value);
        } catch (MalformedURLException e) {
            throw new SAXException("Not a URL: " + value, e);
        }
    }

    private static Calendar toCalendar(String value) throws SAXException {
        try {
            // Any ParseException becomes a SAXException, so one bad date stops the whole parse.
            return RFC822.parse(value);
        } catch (ParseException e) {
            throw new SAXException("Not an RFC822 date: " + value, e);
        }
    }
}
