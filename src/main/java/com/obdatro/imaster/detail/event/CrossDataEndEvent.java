package com.obdatro.imaster.detail.event;

/**
 * 十字线数据结束的时候消息
 */
public class CrossDataEndEvent {
}
