package com.obdatro.imaster.trade.updateIdCard.event;

/** Asks the open web pages of the ID card update flow to close. */
public class WebViewCloseEvent {
}
