/*
 * Carries one crosshair snapshot of quote values as preformatted strings, which are set once
 * through the constructor and read through public fields.
 */
package com.obdatro.imaster.detail.event;

import com.alibaba.fastjson.JSONObject;

/**
 * 十字线内容数据更新事件。
 */
public class CrossDataEvent {

    public String nowPrice;
    public String date;
    public String highPrice;
    public String lowPrice;
    public String openPrice;
    public String up;
    public String upPer;
    public String hsl;
    public String amount;
    public String volume;
    public String lastClose;


    public CrossDataEvent(String nowPrice, String date, String highPrice, String lowPrice, String openPrice, String up, String upPer, String hsl, String amount, String volume, String lastClose) {
        this.nowPrice = nowPrice;
        this.date = date;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.openPrice = openPrice;
        this.up = up;
        this.upPer = upPer;
        this.hsl = hsl;
        this.amount = amount;
        this.volume = volume;
        this.lastClose = lastClose;
    }

    @Override
    public String toString() {
        // Builds a JSON object from the public fields with fastjson and returns its text, so a
        // logged event shows each value by name.
        return JSONObject.toJSON(this).toString();
    }
}
