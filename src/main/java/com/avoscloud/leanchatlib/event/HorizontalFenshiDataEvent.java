package com.avoscloud.leanchatlib.event;

/** Pushed intraday chart data (raw JSON text) for the landscape screen. */
public class HorizontalFenshiDataEvent {
    public String jsonObject;

    public HorizontalFenshiDataEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
