/*
 * Holds the text input box of a channel. The handler fills it from the children of a textInput or
 * textinput element and gives it to the channel when that element closes; only link is converted,
 * to a URL.
 */
package com.selnovex.dataobject;

import java.net.URL;

/**
 * The text input box of a channel.
 */
public class TextInput {

    private String title;
    private String description;
    private String name;
    private URL link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public URL getLink() {
        return link;
    }

    public void setLink(URL link) {
        this.link = link;
    }
}
