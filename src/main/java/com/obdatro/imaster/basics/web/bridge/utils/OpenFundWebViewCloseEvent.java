package com.obdatro.imaster.basics.web.bridge.utils;

/**
 * @功能描述：webView的 window.close 事件
 */

public class OpenFundWebViewCloseEvent {
}
