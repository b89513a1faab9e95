/*
 * Bundles a url, an int action code, content, title and a long timestamp. All five fields are
 * public and are filled by the single constructor without validation, so null strings pass
 * through.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 改成自己的效果的系统消息
 */
public class MyTipSystemMsgEvent {

    public String url;
    public int action;
    public String content;
    public String title;
    public long timestamp;

    public MyTipSystemMsgEvent(String url, int action, String content, String title, long timestamp) {
        this.url = url;
        this.action = action;
        this.content = content;
        this.title = title;
        this.timestamp = timestamp;
    }
}
