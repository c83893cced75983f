/*
 * Holds the enclosure of an item; the handler fills all three fields from the element's attributes
 * and converts only the url.
 */
package com.selnovex.dataobject;

import java.net.URL;

/**
 * A media object attached to an item.
 */
public class Enclosure {

    private URL url;
    /**
     * The length is the attribute text, kept unparsed.
     */
    private String length;
    private String type;

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
