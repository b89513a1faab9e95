/*
 * Carries a single int num set by the constructor, without a range check.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 股票提醒的会话的event
 */
public class StockWarnConversationEvent {

    public int num;

    public StockWarnConversationEvent(int num) {
        this.num = num;
    }
}
