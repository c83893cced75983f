package com.selnovex.dataobject;

/**
 * The hours (0 to 23) in which aggregators may skip a channel.
 */
public class SkipHours {

    /**
     * Hours stay text as read. Nothing checks the 0 to 23 range.
     */
    private String[] hour;

    public String[] getHour() {
        return hour;
    }

    public void setHour(String[] hour) {
        this.hour = hour;
    }
}
