package com.obdatro.imaster.event;

/**
 * @class description 交易恢复通知
 */

public class TradeRestoreEvent {
    public TradeRestoreEvent(){

    }
}
