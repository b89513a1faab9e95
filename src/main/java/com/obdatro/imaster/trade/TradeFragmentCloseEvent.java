package com.obdatro.imaster.trade;

/**
 * 交易模块退出事件
 */
public class TradeFragmentCloseEvent {
}
