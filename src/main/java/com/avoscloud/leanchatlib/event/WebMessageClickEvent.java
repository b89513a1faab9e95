/*
 * Event object carrying a web message's link, title, text and optional icon URL; the
 * three-argument constructor leaves iconUrl null.
 */
package com.avoscloud.leanchatlib.event;

public class WebMessageClickEvent {
    public String url;
    public String title;
    public String content;
    public String iconUrl;

    public WebMessageClickEvent(String url, String title, String content, String iconUrl) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
    }

    public WebMessageClickEvent(String url, String title, String content) {
        this.url = url;
        this.title = title;
        this.content = content;
    }
}
