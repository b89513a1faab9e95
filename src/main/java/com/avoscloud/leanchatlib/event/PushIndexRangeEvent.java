/*
 * Holds the pushed payload as a String field, stored as given; no parsing happens here.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 推送的指数范围
 */

public class PushIndexRangeEvent {
    public String jsonObject;

    public PushIndexRangeEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
