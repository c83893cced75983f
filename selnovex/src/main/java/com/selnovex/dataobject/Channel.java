/*
 * Holds one RSS 2.0 channel as plain mutable fields with a getter and setter each, so that a
 * parser can fill it element by element and a writer can read it back. The sub-elements (cloud,
 * image, text input and the skip lists) are held as objects of their own, and the items as an
 * array. toString renders the simple fields and then the text of each item, formatting both dates
 * through RFC822.
 */
package com.selnovex.dataobject;

import java.net.URL;
import java.util.Calendar;

import com.selnovex.helper.RFC822;

/**
 * An RSS 2.0 channel: its simple elements, optional sub-elements and its items.
 */
public class Channel {

    private String title;
    private URL link;
    private String description;
    private String language;
    private String copyright;
    private String managingEditor;
    private String webMaster;
    /**
     * Dates are held as Calendar values: the handler builds them from RFC 822 text, and toString
     * formats them back the same way.
     */
    private Calendar pubDate;
    private Calendar lastBuildDate;
    private String category;
    private String generator;
    private URL docs;
    /**
     * This is a primitive, so an unset ttl reads as 0 rather than null, and toString prints it as
     * 0.
     */
    private int ttl;
    private String rating;
    private Cloud cloud;
    private Image image;
    private TextInput textInput;
    private SkipHours skipHours;
    private SkipDays skipDays;
    /**
     * This field is null until set, and toString then skips the item loop; an empty array adds no
     * item lines.
     */
    private Item[] item;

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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getManagingEditor() {
        return managingEditor;
    }

    public void setManagingEditor(String managingEditor) {
        this.managingEditor = managingEditor;
    }

    public String getWebMaster() {
        return webMaster;
    }

    public void setWebMaster(String webMaster) {
        this.webMaster = webMaster;
    }

    public Calendar getPubDate() {
        return pubDate;
    }

    public void setPubDate(Calendar pubDate) {
        this.pubDate = pubDate;
    }

    public Calendar getLastBuildDate() {
        return lastBuildDate;
    }

    public void setLastBuildDate(Calendar lastBuildDate) {
        this.lastBuildDate = lastBuildDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    public URL getDocs() {
        return docs;
    }

    public void setDocs(URL docs) {
        this.docs = docs;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Cloud getCloud() {
        return cloud;
    }

    public void setCloud(Cloud cloud) {
        this.cloud = cloud;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public TextInput getTextInput() {
        return textInput;
    }

    public void setTextInput(TextInput textInput) {
        this.textInput = textInput;
    }

    public SkipHours getSkipHours() {
        return skipHours;
    }

    public void setSkipHours(SkipHours skipHours) {
        this.skipHours = skipHours;
    }

    public SkipDays getSkipDays() {
        return skipDays;
    }

    public void setSkipDays(SkipDays skipDays) {
        this.skipDays = skipDays;
    }

    public Item[] getItem() {
        return item;
    }

    /**
     * Keeps the given array itself rather than a copy, so later changes to that array show in this
     * channel.
     */
    public void setItem(Item[] item) {
        this.item = item;
    }

    /**
     * Shows the channel's simple fields, then each item, one field a line.
     * @return the channel as text.
     */
    @Override
    public String toString() {
        // Each field starts on its own line with a two-space indent, and a null field is written
        // as the word null; for example, an unset title gives "  title: null". Rating, cloud,
        // image, text input and the skip lists are not part of this text.
        StringBuilder text = new StringBuilder("Channel")
                .append("\n  title: ").append(title)
                .append("\n  link: ").append(link)
                .append("\n  description: ").append(description)
                .append("\n  language: ").append(language)
                .append("\n  copyright: ").append(copyright)
                .append("\n  managingEditor: ").append(managingEditor)
                .append("\n  webMaster: ").append(webMaster)
                .append("\n  pubDate: ").append(pubDate == null ? null : RFC822.format(pubDate))
                .append("\n  lastBuildDate: ").append(lastBuildDate == null ? null : RFC822.format(lastBuildDate))
                .append("\n  category: ").append(category)
                .append("\n  generator: ").append(generator)
                .append("\n  docs: ").append(docs)
                .append("\n  ttl: ").append(ttl);
        // The text of each item starts on a new line after the ttl line or the previous item, and
        // Item.toString adds its own deeper indent.
        if (item != null) {
            for (int i = 0; i < item.length; i++)
                text.append("\n").append(item[i]);
        }
        return text.toString();
    }
}
