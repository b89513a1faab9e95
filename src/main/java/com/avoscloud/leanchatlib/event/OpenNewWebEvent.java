package com.avoscloud.leanchatlib.event;

public class OpenNewWebEvent {

    /**
     * Address to open, stored as given with no null check.
     */
    public String url;

    public OpenNewWebEvent(String url) {
        this.url = url;
    }
}
