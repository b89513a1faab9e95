package com.obdatro.imaster.event;

/**
 * 行情推送线程执行异常事件
 */
public class PushReciverThreadError {}
