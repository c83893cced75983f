package com.selnovex.dataobject;

/**
 * The days (Monday to Sunday) on which aggregators may skip a channel.
 */
public class SkipDays {

    /**
     * Day names as read. Nothing checks them against the seven allowed names.
     */
    private String[] day;

    public String[] getDay() {
        return day;
    }

    public void setDay(String[] day) {
        this.day = day;
    }
}
