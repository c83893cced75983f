/*
 * Holds one channel item as mutable fields, filled by the handler while an item element is open;
 * guid, source and enclosure are objects of their own, created from the element's attributes.
 * toString gives an indented block that Channel.toString places below the channel's fields.
 */
package com.selnovex.dataobject;

import java.net.URL;
import java.util.Calendar;

import com.selnovex.helper.RFC822;

/**
 * An RSS 2.0 item of a channel.
 */
public class Item {

    private String title;
    private URL link;
    private String description;
    private String author;
    private String category;
    private String comments;
    /**
     * The handler sets this from RFC 822 text, and toString formats it back the same way.
     */
    private Calendar pubDate;
    private Enclosure enclosure;
    private Guid guid;
    private Source source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public URL getLink() {
        return link;
    }

    public void setLink(URL link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Calendar getPubDate() {
        return pubDate;
    }

    public void setPubDate(Calendar pubDate) {
        this.pubDate = pubDate;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(Enclosure enclosure) {
        this.enclosure = enclosure;
    }

    public Guid getGuid() {
        return guid;
    }

    public void setGuid(Guid guid) {
        this.guid = guid;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * Shows the item's fields, one a line.
     * @return the item as text.
     */
    @Override
    public String toString() {
        // Each field is indented four spaces under the two-space Item line. For each sub-object
        // only one value is shown: the enclosure's URL, the source's title, and the guid's URL
        // with its permalink flag. For example, a guid whose text was no URL prints "guid: null
        // (isPermaLink false)", and a null sub-object prints as null.
        return "  Item"
                + "\n    title: " + title
                + "\n    link: " + link
                + "\n    description: " + description
                + "\n    author: " + author
                + "\n    category: " + category
                + "\n    comments: " + comments
                + "\n    pubDate: " + (pubDate == null ? null : RFC822.format(pubDate))
                + "\n    enclosure: " + (enclosure == null ? null : enclosure.getUrl())
                + "\n    guid: " + (guid == null ? null : guid.getUrl() + " (isPermaLink " + guid.isPermaLink() + ")")
                + "\n    source: " + (source == null ? null : source.getTitle());
    }
}
