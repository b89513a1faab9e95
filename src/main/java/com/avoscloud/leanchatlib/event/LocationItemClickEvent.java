/*
 * Single public AVIMMessage field, null until assigned; no constructor takes it.
 */
package com.avoscloud.leanchatlib.event;

import cn.leancloud.im.v2.AVIMMessage;

/**
 * 位置消息点击事件
 */
public class LocationItemClickEvent {
    public AVIMMessage message;
}
