package com.obdatro.imaster.event;

/**
 * 行情请求重连成功事件
 */
public class OnHQSocketReconnectEvent {
}
