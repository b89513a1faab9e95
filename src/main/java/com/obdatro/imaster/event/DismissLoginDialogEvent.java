package com.obdatro.imaster.event;

/**
 * 关闭登录弹窗的事件
 */
public class DismissLoginDialogEvent {
}
