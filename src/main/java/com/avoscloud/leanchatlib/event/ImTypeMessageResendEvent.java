/*
 * Holds one AVIMMessage in a public field that stays null until assigned.
 */
package com.avoscloud.leanchatlib.event;

import cn.leancloud.im.v2.AVIMMessage;

/**
 * Description：
 * 重发消息事件
 */

public class ImTypeMessageResendEvent {
    public AVIMMessage message;
}
