package com.obdatro.imaster.trade.updateIdCard.event;

/** Asks all pages of the ID card update flow to close. */
public class IDCardPagesCloseEvent {
}
