package com.obdatro.imaster.net;

/**
 * 系统时间错误
 *
 */
public class TimeErrorEvent {
}
