/*
 * Holds the image of a channel. While an image element is open, the handler sets each field from
 * the child element of the same name, then attaches the image to the channel when the element
 * closes.
 */
package com.selnovex.dataobject;

import java.net.URL;

/**
 * The image of a channel.
 */
public class Image {

    private URL url;
    private String title;
    private URL link;
    /**
     * Height and width are kept as element text, with no number check.
     */
    private String height;
    private String width;
    private String description;

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
