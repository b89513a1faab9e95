/*
 * Wraps the pushed payload String unchanged; any parsing is left to receivers.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 推送的盘口数据
 */

public class PushPankouDataEvent {
    public String jsonObject;

    public PushPankouDataEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
