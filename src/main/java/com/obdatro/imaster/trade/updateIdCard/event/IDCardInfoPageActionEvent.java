package com.obdatro.imaster.trade.updateIdCard.event;

/** Result of the ID card info page: whether the pages before it should close too. */
public class IDCardInfoPageActionEvent {
    public final boolean isClosePage;

    public IDCardInfoPageActionEvent(boolean isClosePage) {
        this.isClosePage = isClosePage;
    }
}
