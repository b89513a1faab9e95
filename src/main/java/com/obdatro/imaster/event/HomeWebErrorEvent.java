package com.obdatro.imaster.event;

/**
 * 首页WebView发生异常事件
 */

public class HomeWebErrorEvent {
}
