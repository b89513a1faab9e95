package com.obdatro.imaster.trade.updateIdCard.event;

/** A web page of the flow was left back to its first page. */
public class WebViewFirstOpenEvent {
}
