package com.obdatro.imaster.trade.updateIdCard.event;

/** Asks the open web pages stacked above the given page index to close. */
public class WebCloseByIndexEvent {
    public final int index;

    public WebCloseByIndexEvent(int index) {
        this.index = index;
    }
}
