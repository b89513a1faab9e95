/*
 * Holds one public url string, set by the constructor and still writable afterwards.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 回到web页的事件
 */
public class BackToWebEvent {
    public String url;

    public BackToWebEvent(String url) {
        this.url = url;
    }

}
