package com.selnovex.helper;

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

import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class provides helper methods to build RSS Document, based on a 
 * {@link Channel} object. 
 * 
 * <p>
 * See {@link com.selnovex.test.SampleRSSBuilder} for sample usage.
 * </p>
 */
public class RSSBuilder {

	/**
	 * Purpose of this constant is to declare the namespace URI for 
	 * Atom elements. 
	 */
	private static final String NAMESPACE_URI = "http://www.w3.org/2005/Atom";

    /**
     * Creates a default DOM Document object.
     * @return A default document object. 
     */
    public static Document getDefaultRSSDocument() {
        DocumentBuilderFactory factory = 
        			DocumentBuilderFactory.newInstance();
        Document document = null;
        // If no builder can be created, the error is only printed and null is returned.
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.newDocument();  // Create from whole cloth
        } catch (ParserConfigurationException pce) {

            // Parser with specified options can't be built
            pce.printStackTrace();
        }
        return document;
    }

    /**
     * Creates a document representing RSS contents and returns it 
     * in the form of a String.
     * @param channelObj a valid channel object which holds the data for 
     * creation of RSS.
     * @return String representing genreated RSS document.
     */
    public static String getRSSDocument(Channel channelObj) {
    	
        Document rssDocument = getDefaultRSSDocument(); 
        
        //create rss element
        Element rootElement = rssDocument.createElement("rss");
        rootElement.setAttribute("version", "2.0");
        // Namespace declarations must go through setAttributeNS with the xmlns namespace URI. This
        // declares the atom prefix once on the root for the atom:link element built in
        // populateChannel.
        rootElement.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:atom", NAMESPACE_URI);
        rssDocument.appendChild(rootElement);
        
        //create channel element & populate
        Element channelElement = rssDocument.createElement("channel");
        populateChannel(rssDocument, channelElement, channelObj);
        
        //add channel element into rss
        rootElement.appendChild(channelElement);

        return getStringFromDocument(rssDocument);
    }
    
    /**
     * Populates Channel contents, including its items, into the supplied
     * channel element.
     * @param document a valid document object which is used to populate 
     * the data into created document.
     * @param channelElement a valid element object for current channel.
     * @param channelObj a valid channel object which holds all data pertaining
     * to a single channel.
     */	
    public static void populateChannel(Document document, Element channelElement, Channel channelObj) {
    	
    	//append basic elements
    	appendChild(document, channelElement, "title", channelObj.getTitle());
    	// getLink() and getDocs() below are dereferenced without a check, so a channel must carry
    	// both or a NullPointerException follows.
    	appendChild(document, channelElement, "link", channelObj.getLink().toString());
    	appendChild(document, channelElement, "description", channelObj.getDescription());
    	appendChild(document, channelElement, "language", channelObj.getLanguage());
    	appendChild(document, channelElement, "copyright", channelObj.getCopyright());
    	appendChild(document, channelElement, "managingEditor", channelObj.getManagingEditor());
    	appendChild(document, channelElement, "webMaster", channelObj.getWebMaster());
    	
    	// Both dates are required, because RFC822.format calls getTime() on them.
    	appendChild(document, channelElement, "pubDate", RFC822.format(channelObj.getPubDate()));
    	appendChild(document, channelElement, "lastBuildDate", RFC822.format(channelObj.getLastBuildDate()));
    	
    	appendChild(document, channelElement, "category", channelObj.getCategory());
    	appendChild(document, channelElement, "generator", channelObj.getGenerator());
    	appendChild(document, channelElement, "docs", channelObj.getDocs().toString());
    	// String.valueOf never returns null, so a ttl element is always written. The fields above
    	// are dropped by appendChild when null.
    	appendChild(document, channelElement, "ttl", String.valueOf(channelObj.getTtl()));
    	appendChild(document, channelElement, "rating", channelObj.getRating());
    	
    	// Each optional sub-element is created only when its object is present. Children keep
    	// append order, so these follow the simple fields and come before atom:link and the items.
    	if(channelObj.getCloud() != null) {
    		Element cloudElement = document.createElement("cloud");
    		populateCloud(document, cloudElement, channelObj.getCloud());
    		channelElement.appendChild(cloudElement);
    	}
    	
    	if(channelObj.getImage() != null) {
    		Element imageElement = document.createElement("image");
    		populateImage(document, imageElement, channelObj.getImage());
    		channelElement.appendChild(imageElement);
    	}
    	
    	if(channelObj.getTextInput() != null) {
    		Element textInputElement = document.createElement("textinput");
    		populateTextInput(document, textInputElement, channelObj.getTextInput());
    		channelElement.appendChild(textInputElement);
    	}
    	
    	if(channelObj.getSkipHours() != null) {
    		Element skipHoursElement = document.createElement("skipHours");
    		populateSkipHours(document, skipHoursElement, channelObj.getSkipHours());
    		channelElement.appendChild(skipHoursElement);
    	}
    	
    	if(channelObj.getSkipDays() != null) {
    		Element skipDaysElement = document.createElement("skipDays");
    		populateSkipDays(document, skipDaysElement, channelObj.getSkipDays());
    		channelElement.appendChild(skipDaysElement);
    	}
    	
    	//atom:link, its href taken from the source url of the first item
    	Element atomElement = document.createElementNS(NAMESPACE_URI, "atom:link");
    	atomElement.setAttribute("rel", "self");
    	atomElement.setAttribute("type", "application/rss+xml");
    	// Guards a null or empty item array. href is set only when the first item has a source
    	// with a URL; otherwise atom:link is written without it.
    	if (channelObj.getItem() != null && channelObj.getItem().length > 0) {
    		Item i = channelObj.getItem()[0];
    		if(i.getSource() != null && i.getSource().getUrl() != null)
    			atomElement.setAttribute("href", i.getSource().getUrl().toString());
    	}
    	channelElement.appendChild(atomElement);
    	
    	//create and append item elements
    	populateItems(document, channelElement, channelObj.getItem());
    	
    }
    
    /**
     * Populates Cloud information into created document.
     * @param document a valid document object which is used to populate 
     * the data into created child elements.
     * @param cloudElement a valid cloud element object for current channel.
     * @param cloudObj a valid cloud object which holds all data pertaining
     * to a channel element.
     */		
    public static void populateCloud(Document document, Element cloudElement, Cloud cloudObj) {
    	
    	// Each field is an attribute of cloud, set only when the field is not null.
    	if (cloudObj != null) {
	    	if(cloudObj.getDomain() != null) cloudElement.setAttribute("domain", cloudObj.getDomain());
	    	if(cloudObj.getPort() != null) cloudElement.setAttribute("port", cloudObj.getPort());
	    	if(cloudObj.getPath() != null) cloudElement.setAttribute("path", cloudObj.getPath());
	    	if(cloudObj.getRegisterProcedure() != null) cloudElement.setAttribute("registerProcedure", cloudObj.getRegisterProcedure());
	    	if(cloudObj.getProtocol() != null) cloudElement.setAttribute("protocol", cloudObj.getProtocol());
    	}
    	
    }
    
    /**
     * Populates Image information into created document.
     * @param document a valid document object which is used to populate 
     * the data into created child elements.
     * @param imageElement a valid image element object for current channel.
     * @param imageObj a valid image object which holds all data pertaining
     * to an image element.
     */		
    public static void populateImage(Document document, Element imageElement, Image imageObj) {
    	
    	if(imageObj != null) {
    		// url and link must be non-null. The other image fields are skipped when null.
    		appendChild(document, imageElement, "url", imageObj.getUrl().toString());
    		appendChild(document, imageElement, "title", imageObj.getTitle());
    		appendChild(document, imageElement, "link", imageObj.getLink().toString());
    		appendChild(document, imageElement, "height", imageObj.getHeight());
    		appendChild(document, imageElement, "width", imageObj.getWidth());
    		appendChild(document, imageElement, "description", imageObj.getDescription());
    	}
    	
    }
    
    /**
     * Populates textInput information into created document.
     * @param document a valid document object which is used to populate 
     * the data into created child elements.
     * @param textInputElement a valid textinput element object for current channel.
     * @param textInputObj a valid TextInput object which holds all data pertaining
     * to a textInput element.
     */		
    public static void populateTextInput(Document document, Element textInputElement, TextInput textInputObj) {
    	
    	if(textInputObj != null) {
	    	appendChild(document, textInputElement, "title", textInputObj.getTitle());
	    	appendChild(document, textInputElement, "description", textInputObj.getDescription());
	    	appendChild(document, textInputElement, "name", textInputObj.getName());
	    	// link is dereferenced unconditionally, so a TextInput needs one.
	    	appendChild(document, textInputElement, "link", textInputObj.getLink().toString());
    	}
    	
    }
    
    /**
     * Populates skipHours information into created document.
     * @param document a valid document object which is used to populate 
     * the data into created child elements.
     * @param skipHoursElement a valid skipHours element object for current channel.
     * @param skipHoursObj a valid SkipHours object which holds all data pertaining
     * to a skipHours element.
     */		
    public static void populateSkipHours(Document document, Element skipHoursElement, SkipHours skipHoursObj) {
    	
    	if(skipHoursObj != null) {
    	
	    	// Writes one hour element per entry, in array order. Null entries add nothing, and a
	    	// null or empty array leaves skipHours empty.
	    	String[] hours = skipHoursObj.getHour();
	    	
	    	if(hours != null) {
	    		for(int i = 0; i < hours.length; i++)
	    			appendChild(document, skipHoursElement, "hour", hours[i]);
	    	}
    	}
    	
    }
 
    /**
     * Populates skipDays information into created document.
     * @param document a valid document object which is used to populate 
     * the data into created child elements.
     * @param skipDaysElement a valid skipDays element object for current channel.
     * @param skipDaysObj a valid SkipDays object which holds all data pertaining
     * to a skipDays element.
     */		
    public static void populateSkipDays(Document document, Element skipDaysElement, SkipDays skipDaysObj) {
    	
    	if(skipDaysObj != null) {
    	
    		// Writes one day element per entry, in array order. Null entries add nothing, and a
    		// null or empty array leaves skipDays empty.
    		String[] days = skipDaysObj.getDay();
    	
	    	if(days != null) {
	    		for(int i = 0; i < days.length; i++)
	    			appendChild(document, skipDaysElement, "day", days[i]);
	    	}
    	}
    }
    
    /**
     * Populates items (list) information into created document.
     * @param document a valid document object which is used to populate 
     * the data into created document elements.
     * @param channelElement a valid document channelElement to which items 
     * are being appended.
     * @param itemsArr a valid collection of Item objects representing 
     * various rss items.
     */		
    public static void populateItems(Document document, Element channelElement, Item[] itemsArr) {

    	if(itemsArr != null) {
    	
			// Every entry must be non-null. Each item element is filled before it is appended, and
			// items keep array order after all other channel children.
			for(int i = 0; i < itemsArr.length; i++) {

				Element itemElement = document.createElement("item"); 
				appendChild(document, itemElement, "title", itemsArr[i].getTitle());
				// At item level, link and pubDate are optional; at channel level they are
				// required.
				if(itemsArr[i].getLink() != null)
					appendChild(document, itemElement, "link", itemsArr[i].getLink().toString());
				appendChild(document, itemElement, "description", itemsArr[i].getDescription());
				appendChild(document, itemElement, "author", itemsArr[i].getAuthor());
				appendChild(document, itemElement, "category", itemsArr[i].getCategory());
				appendChild(document, itemElement, "comments", itemsArr[i].getComments());
				if(itemsArr[i].getPubDate() != null)
					appendChild(document, itemElement, "pubDate", RFC822.format(itemsArr[i].getPubDate()));
				
				//enclosure
				if(itemsArr[i].getEnclosure() != null) {
					Element enclosureElement = document.createElement("enclosure");
					populateEnclosure(document, enclosureElement, itemsArr[i].getEnclosure());
					itemElement.appendChild(enclosureElement);
				}
				
			    //guid
				if(itemsArr[i].getGuid() != null) {
					Element guidElement = document.createElement("guid");
					populateGuid(document, guidElement, itemsArr[i].getGuid());
					itemElement.appendChild(guidElement);
				}

				//source
				if(itemsArr[i].getSource() != null) {
					Element sourceElement = document.createElement("source");
					populateSource(document, sourceElement, itemsArr[i].getSource());
					itemElement.appendChild(sourceElement);
				}
				
				channelElement.appendChild(itemElement);
			}    		
    	}
    }

    /**
     * Populate enclosure within itemElement with appropriate data.
     * @param document a valid document object which is used to populate 
     * the data into created document elements.
     * @param enclosureElement is the element which is to be appended to
     * supplied document object.
     * @param enclosureObj A valid {@link Enclosure} object which holds all
     * data used to populate the enclosure element.
     */
    public static void populateEnclosure(Document document, 
            	Element enclosureElement, Enclosure enclosureObj) {
        
        if(enclosureObj != null) {
            // url, length and type are attributes of enclosure, each set only when not null.
            if(enclosureObj.getUrl() != null) {
                enclosureElement.setAttribute("url", enclosureObj.getUrl().toString());
            }
            if(enclosureObj.getLength() != null) enclosureElement.setAttribute("length", enclosureObj.getLength());
            if(enclosureObj.getType() != null) enclosureElement.setAttribute("type", enclosureObj.getType());
        }
    }
    
    /**
     * Populate guid within itemElement with appropriate data.
     * @param document a valid document object which is used to populate 
     * the data into created document elements.
     * @param guidElement is the element which is to be appended to
     * supplied document object.
     * @param guidObj A valid {@link Guid} object which holds all
     * data used to populate the guid element.
     */
    public static void populateGuid(Document document, Element guidElement, Guid guidObj) {
        if(guidObj != null) { 
            // isPermaLink is always written as "true" or "false", even when no URL text follows.
            guidElement.setAttribute("isPermaLink", String.valueOf(guidObj.isPermaLink()));
            if(guidObj.getUrl() != null) { 
                guidElement.appendChild(document.createTextNode(guidObj.getUrl().toString()));
            }
        }
    }
    
    /**
     * Populate source  within itemElement with appropriate data.
     * @param document a valid document object which is used to populate 
     * the data into created document elements.
     * @param sourceElement is the element which is to be appended to
     * supplied document object.
     * @param sourceObj A valid {@link Source} object which holds all
     * data used to populate the source element.
     */
    public static void populateSource(Document document, Element sourceElement, Source sourceObj) {
        if(sourceObj != null) {
            if(sourceObj.getUrl() != null) {
            	sourceElement.setAttribute("url", sourceObj.getUrl().toString());
            }
            // The title becomes the element text. The url goes into an attribute, set only when
            // present.
            sourceElement.appendChild(document.createTextNode(sourceObj.getTitle()));
        }
    }
    
    /**
     * Utility method used to append generic key-value pairs to supplied 
     * element within a document.
     * @param document a valid document object which is used to populate 
     * the data into created document elements.
     * @param currElement a document element to which new element is being 
     * appended to.
     * @param tagName name of new element to be created.
     * @param tagValue String value pertaining to new element.
     */		
    public static void appendChild(Document document, Element currElement, String tagName, String tagValue) {
    	
    	// A null value adds nothing, while an empty string still yields an empty element. Text
    	// nodes are escaped on serialization, so markup in a value comes out as entities, e.g.
    	// "<a" becomes "&lt;a".
    	if(tagValue != null) {
	    	Element tempElement = document.createElement(tagName);
	    	currElement.appendChild(tempElement);
	    	tempElement.appendChild(document.createTextNode(tagValue));
    	}
    }
    
    /**
     * Utility method used to convert document to sting object.
     * @param doc document object to be stringified.
     * @return String Returns the seriliazed xml string.
     */	
    public static String getStringFromDocument(Document doc) {
    	
        try {
           DOMSource domSource = new DOMSource(doc);
           StringWriter writer = new StringWriter();
           StreamResult result = new StreamResult(writer);
           TransformerFactory tf = TransformerFactory.newInstance();
           // No output properties are set, so the result is unindented and starts with an XML
           // declaration.
           Transformer transformer = tf.newTransformer();
           transformer.transform(domSource, result);
           return writer.toString();
        } catch(TransformerException ex) {
           ex.printStackTrace();
           return null;
        }
   }    
}
