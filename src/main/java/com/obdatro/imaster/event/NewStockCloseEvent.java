package com.obdatro.imaster.event;

/***
 * 关闭tab页新股打新窗口事件
 */
public class NewStockCloseEvent {
}
