package com.obdatro.imaster.basics.web.bridge.utils;

/**
 * Posted when a fund-account opening has to wait for the master login: carries the opening type
 * the web page should continue with once the user is back.
 */
public class OpenFundWebViewOpeningEvent {

    private final String type;

    public OpenFundWebViewOpeningEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
