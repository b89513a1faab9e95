package com.obdatro.imaster.event;

/**
 * 关闭信用交易菜单事件
 */
public class MarginTradingCloseEvent {
}
