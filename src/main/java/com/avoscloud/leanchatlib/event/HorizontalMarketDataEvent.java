package com.avoscloud.leanchatlib.event;

/** Pushed quote data (raw JSON text) for the landscape screen. */
public class HorizontalMarketDataEvent {
    public String jsonObject;

    public HorizontalMarketDataEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
