package com.avoscloud.leanchatlib.event;

/** Pushed quote details (raw JSON text) for the landscape detail screen. */
public class HorizontalDetailMarketDataEvent {
    public String jsonObject;

    public HorizontalDetailMarketDataEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
