package com.avoscloud.leanchatlib.event;

/** Opens a web page from a chat message in a new page. */
public class NewWebMessageEvent {
    public String url;
    public String title;

    public NewWebMessageEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
