package com.obdatro.imaster.event;

/**
 * 交易请求异常事件
 */
public class TradeRequestErrorEvent {
}
