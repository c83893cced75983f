package com.selnovex.dataobject;

import java.net.URL;

/**
 * The channel an item came from: its title and the URL of its feed.
 */
public class Source {

    /**
     * Taken from the url attribute. RSSBuilder uses the first item's source URL as the atom:link
     * href.
     */
    private URL url;
    private String title;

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
}
