/*
 * Wraps an org.json JSONObject of pushed data; the constructor keeps the same reference, so all
 * receivers share one object.
 */
package com.avoscloud.leanchatlib.event;

import org.json.JSONObject;

/**
 * Description：
 * 推送的分时图数据
 */

public class FenshiMarketDataEvent {
    public JSONObject jsonObject;

    public FenshiMarketDataEvent(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
