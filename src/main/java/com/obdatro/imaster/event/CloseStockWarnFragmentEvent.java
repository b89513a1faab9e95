package com.obdatro.imaster.event;

/**
 * 自选股预警列表fragment的关闭事件
 */
public class CloseStockWarnFragmentEvent {
}
