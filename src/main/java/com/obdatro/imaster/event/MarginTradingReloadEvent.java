package com.obdatro.imaster.event;

/**
 * 重加载信用交易菜单事件
 */
public class MarginTradingReloadEvent {
}
