package com.avoscloud.leanchatlib.event;

/** Asks the app to open the trade screen. */
public class OpenTradeEvent {

    public OpenTradeEvent() {
    }
}
