/*
 * Carries the pushed payload as a plain String, stored by the constructor exactly as given.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 推送的五档详细数据
 */

public class HandicapDetailDataEvent {
    public String jsonObject;

    public HandicapDetailDataEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
