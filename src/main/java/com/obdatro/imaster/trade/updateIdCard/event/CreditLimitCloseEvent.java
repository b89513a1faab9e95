package com.obdatro.imaster.trade.updateIdCard.event;

/** The credit limit tip page closed; carries the page (url and title) to show next, if any. */
public class CreditLimitCloseEvent {
    public String title;
    public String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
