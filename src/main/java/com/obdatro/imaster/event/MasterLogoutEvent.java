package com.obdatro.imaster.event;

/**
 * app的登出事件
 */
public class MasterLogoutEvent {
}
