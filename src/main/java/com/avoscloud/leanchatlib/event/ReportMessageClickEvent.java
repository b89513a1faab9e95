package com.avoscloud.leanchatlib.event;

/** A report card in a chat was tapped. */
public class ReportMessageClickEvent {
    public String url;
    public String title;
    public String content;

    public ReportMessageClickEvent(String url, String title, String content) {
        this.url = url;
        this.title = title;
        this.content = content;
    }
}
