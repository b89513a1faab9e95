package com.obdatro.imaster.event;

/**
 * 行情推送重连成功事件
 */
public class OnHQPushReconnectEvent {
}
