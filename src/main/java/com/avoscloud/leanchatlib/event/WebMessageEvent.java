package com.avoscloud.leanchatlib.event;

/** Opens a web page from a chat message. */
public class WebMessageEvent {
    public String url;
    public String title;

    public WebMessageEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
