package com.obdatro.imaster.im.event;

/**
 * 更新联系人信息
 */
public class ContactRefreshEvent {
}
