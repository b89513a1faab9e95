package com.obdatro.imaster.trade.updateIdCard.event;

/** A web page closed and asks the page below to refresh with these parameters. */
public class WebViewNotifyEvent {
    public final String backRefreshParams;

    public WebViewNotifyEvent(String backRefreshParams) {
        this.backRefreshParams = backRefreshParams;
    }
}
