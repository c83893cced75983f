package com.selnovex.dataobject;

import java.net.URL;

/**
 * The globally unique identifier of an item.
 */
public class Guid {

    // RSS 2.0 reads a guid without isPermaLink as a permalink.
    private boolean permaLink = true;
    /**
     * Null when the guid text is no URL. permaLink still holds what the attribute said.
     */
    private URL url;

    public boolean isPermaLink() {
        return permaLink;
    }

    public void setPermaLink(boolean permaLink) {
        this.permaLink = permaLink;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }
}
